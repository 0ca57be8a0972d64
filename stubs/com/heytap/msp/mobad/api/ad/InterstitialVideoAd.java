// Stand-in for the ad SDK's InterstitialVideoAd (not served anywhere reachable): a load readies the test
// video, and showAd plays what is loaded through and closes it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends StandInAd {

    private final IInterstitialVideoAdListener mListener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(posId);
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdReady, () -> mListener.onAdFailed(MobAdManager.NO_FILL, "no fill"));
    }

    public void showAd() {
        if (mLoaded) {
            log("shown");
            mHandler.post(() -> {
                mListener.onAdShow();
                mListener.onVideoPlayComplete();
                mListener.onAdClose();
            });
        }
    }
}
