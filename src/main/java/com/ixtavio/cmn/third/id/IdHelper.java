package com.ixtavio.cmn.third.id;

import android.content.Context;

import device.openid.OpenIdService;

/** Reads the open IDs from the device's open-ID service. */
public final class IdHelper {

    private IdHelper() {
    }

    public static boolean isAvailable(Context context) {
        return OpenIdService.get(context) != null;
    }

    public static boolean isSupported(Context context) {
        OpenIdService service = OpenIdService.get(context);
        // A missing service counts as unsupported.
        return service != null && service.isSupported();
    }

    /** @return {oaid, vaid, aaid}, or null without the service */
    public static String[] getIds(Context context) {
        OpenIdService service = OpenIdService.get(context);
        // MobAdGlobalProvider answers columns by position, so this order of oaid, vaid, aaid must
        // stay.
        return service == null ? null : new String[]{service.getOaid(), service.getVaid(), service.getAaid()};
    }
}
