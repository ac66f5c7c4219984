/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;

public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdData.load(posId, new AdData.Answer() {
            @Override
            public void onAd(AdData ad) {
                listener.onAdSuccess(Collections.<INativeAdData>singletonList(ad));
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onAdFailed(new NativeAdError(code, msg));
            }
        });
    }
}
