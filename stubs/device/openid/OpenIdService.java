package device.openid;

import android.content.Context;

/**
 * Stand-in for the device's open-ID service, a part of the phone's system that is not rebuilt here.
 * Absent until a test or run installs it; holds the ids given to it and supports open IDs when it has them.
 */
public final class OpenIdService {

    private static volatile OpenIdService installed;

    private final String oaid;
    private final String vaid;
    private final String aaid;

    private OpenIdService(String oaid, String vaid, String aaid) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    /** Puts the service on the device; null ids are ids it does not have. */
    public static void install(String oaid, String vaid, String aaid) {
        installed = new OpenIdService(oaid, vaid, aaid);
    }

    public static void uninstall() {
        installed = null;
    }

    /** @return the service, or null when the device has none */
    public static OpenIdService get(Context context) {
        return installed;
    }

    public boolean isSupported() {
        return oaid != null || vaid != null || aaid != null;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }
}
