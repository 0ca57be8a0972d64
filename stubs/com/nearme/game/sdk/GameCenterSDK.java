// Stand-in for the game-center SDK's GameCenterSDK (not served anywhere reachable): a plain stand-in of
// the game-center service that logs what is asked of it.
package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

public class GameCenterSDK {

    private static final String TAG = "GameCenterStandIn";
    private static GameCenterSDK sInstance;

    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init for " + context.getPackageName());
        sInstance = new GameCenterSDK();
    }

    /** Null until init has run, as the SDK is not usable before. */
    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "more-games page asked for");
    }
}
