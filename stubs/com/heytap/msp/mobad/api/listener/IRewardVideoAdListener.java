// Stand-in for the ad SDK's IRewardVideoAdListener (not served anywhere reachable).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onReward(Object... objects);

    void onVideoPlayClose(long time);

    void onVideoPlayComplete();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long time);

    void onLandingPageOpen();

    void onLandingPageClose();
}
