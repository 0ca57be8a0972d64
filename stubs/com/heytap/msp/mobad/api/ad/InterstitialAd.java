// Stand-in for the ad SDK's InterstitialAd (not served anywhere reachable): a load readies the test ad,
// and showAd shows what is loaded.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {

    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        load(mListener::onAdReady, () -> mListener.onAdFailed(MobAdManager.NO_FILL, "no fill"));
    }

    public void showAd() {
        if (mLoaded) {
            log("shown");
            mHandler.post(mListener::onAdShow);
        }
    }
}
