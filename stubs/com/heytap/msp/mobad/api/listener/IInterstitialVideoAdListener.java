// Stand-in for the ad SDK's IInterstitialVideoAdListener (not served anywhere reachable).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {
    void onVideoPlayComplete();

    void onAdReady();

    void onAdClose();

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdShow();
}
