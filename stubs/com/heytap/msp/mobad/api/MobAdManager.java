// Stand-in for the ad SDK's MobAdManager (not served anywhere reachable): a plain stand-in of the ad service.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    /** Tag of the lines that the stand-in ads log. */
    public static final String TAG = "MobAdStandIn";
    /** Error code of a load that found no ad. */
    public static final int NO_FILL = 1000;
    /** Test control, set only by a test's own call: while true, every load finds no ad. */
    public static boolean sNoFill;

    private static final MobAdManager sInstance = new MobAdManager();

    public static MobAdManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String appId, InitParams initParams) {
        Log.i(TAG, "init " + appId);
    }

    public void init(Context context, String appId, InitParams initParams, IInitListener listener) {
        init(context, appId, initParams);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
