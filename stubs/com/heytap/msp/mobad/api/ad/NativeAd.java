// Stand-in for the ad SDK's NativeAd (not served anywhere reachable): a load gives one TestNativeAdData
// for its slot, or what sNextAds holds.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.TestNativeAdData;

import java.util.List;

public class NativeAd extends StandInAd {

    /** Test control, set only by a test's own call: what the next load returns instead of the test ad. */
    public static List<INativeAdData> sNextAds;

    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        mListener = listener;
    }

    public void loadAd() {
        List<INativeAdData> ads = sNextAds != null ? sNextAds : List.of(new TestNativeAdData(mPosId));
        sNextAds = null;
        load(() -> mListener.onAdSuccess(ads),
                () -> mListener.onAdFailed(new NativeAdError(MobAdManager.NO_FILL, "no fill")));
    }
}
