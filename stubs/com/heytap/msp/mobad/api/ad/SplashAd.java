// Stand-in for the ad SDK's SplashAd (not served anywhere reachable): shows its test ad at once and
// dismisses it when its display time has passed.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd extends StandInAd {

    /** How long the test ad stays on screen before it is dismissed. */
    public static final long DISPLAY_MILLIS = 3000;

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        load(() -> {
            listener.onAdShow();
            mHandler.postDelayed(listener::onAdDismissed, DISPLAY_MILLIS);
        }, () -> listener.onAdFailed(MobAdManager.NO_FILL, "no fill"));
    }
}
