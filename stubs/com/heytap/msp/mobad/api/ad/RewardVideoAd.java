// Stand-in for the ad SDK's RewardVideoAd (not served anywhere reachable): a load readies the test video,
// and showAd plays it to the reward, or ends it as sNextPlayback says.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd extends StandInAd {

    public static final String PLAYBACK_ERROR = "error";
    public static final String PLAYBACK_CLOSED = "closed";
    /** Test control, set only by a test's own call: how the next playback ends; null plays to the reward. */
    public static String sNextPlayback;

    private final IRewardVideoAdListener mListener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load(mListener::onAdSuccess, () -> mListener.onAdFailed(MobAdManager.NO_FILL, "no fill"));
    }

    public boolean isReady() {
        return mLoaded;
    }

    public void showAd() {
        log("shown");
        mLoaded = false;
        String end = sNextPlayback;
        sNextPlayback = null;
        mHandler.post(() -> {
            mListener.onVideoPlayStart();
            if (PLAYBACK_ERROR.equals(end)) {
                mListener.onVideoPlayError("test playback error");
            } else if (PLAYBACK_CLOSED.equals(end)) {
                mListener.onVideoPlayClose(1000);
            } else {
                mListener.onVideoPlayComplete();
                mListener.onReward();
            }
        });
    }
}
