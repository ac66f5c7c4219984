/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** A loaded video plays through at once when shown: start, complete, reward. */
public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        ready = false;
        AdData.load(posId, new AdData.Answer() {
            @Override
            public void onAd(AdData ad) {
                ready = true;
                listener.onAdSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onAdFailed(code, msg);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward(posId);
    }
}
