// Base of the ad SDK's stand-in ads below (no such class in the SDK): each logs what is asked of it and
// answers on the main thread, as the SDK calls back; while MobAdManager.sNoFill is set, loads find no ad.
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;

abstract class StandInAd {

    final Handler mHandler = new Handler(Looper.getMainLooper());
    final String mPosId;
    /** Whether a load has found an ad. */
    boolean mLoaded;

    StandInAd(String posId) {
        mPosId = posId;
    }

    void log(String what) {
        Log.i(MobAdManager.TAG, getClass().getSimpleName() + " " + mPosId + " " + what);
    }

    void load(Runnable filled, Runnable noFill) {
        log("load");
        mHandler.post(() -> {
            if (MobAdManager.sNoFill) {
                noFill.run();
            } else {
                mLoaded = true;
                filled.run();
            }
        });
    }

    public void destroyAd() {
        log("destroyed");
        mHandler.removeCallbacksAndMessages(null);
    }
}
