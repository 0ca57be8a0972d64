// Stand-in for the ad SDK's BannerAd (not served anywhere reachable): its view is a plain bar that says
// "AD", and each load shows the test ad in it.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {

    private final TextView mAdView;
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        mAdView = new TextView(activity);
        mAdView.setText("AD");
        mAdView.setTextColor(Color.WHITE);
        mAdView.setBackgroundColor(0xFF1565C0);
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mAdView;
    }

    public void loadAd() {
        load(() -> {
            mListener.onAdReady();
            mListener.onAdShow();
        }, () -> mListener.onAdFailed(MobAdManager.NO_FILL, "no fill"));
    }
}
