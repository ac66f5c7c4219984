/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** Not used by the game's jobs: it shows nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
    }

    public void showAsPopupWindow() {
    }
}
