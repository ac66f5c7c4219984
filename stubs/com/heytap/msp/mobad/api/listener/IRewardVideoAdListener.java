/* Stand-in for the ad SDK (an ad service, not rebuilt here): only what the game calls. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... objects);

    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long click);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long click);

    void onLandingPageOpen();

    void onLandingPageClose();
}
