/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Not used by the game's jobs: it has no view to give. */
public class BannerAd {
    public BannerAd(Context context, String posId) {
    }

    public void setAdListener(IBannerAdListener listener) {
    }

    public View getAdView() {
        return null;
    }
}
