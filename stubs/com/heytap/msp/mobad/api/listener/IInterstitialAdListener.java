// Stand-in for the ad SDK's IInterstitialAdListener (not served anywhere reachable).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String msg);
}
