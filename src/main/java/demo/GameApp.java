package demo;

import android.app.Application;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;

/**
 * Application.onCreate runs before any activity, so the ad and game SDKs are set up before
 * SplashActivity or AdSdk use them.
 */
public class GameApp extends Application {

    public void onCreate() {
        super.onCreate();
        initSdk();
        closeAndroidPDialog();
    }


    private void initSdk() {
        //游戏中心 sdk
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
        //OPPO广告sdk初始化
        InitParams initParams = new InitParams.Builder().setDebug(true).build();
        MobAdManager.getInstance().init(this, Constants.APP_ID, initParams);
        Log.i("0","oppoSdk初始化成功");
        // AdSdk.showNativeAd displays its images through ImageLoader, which needs this first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }


    /**
     * Android 9 shows a dialog about non-SDK interfaces unless ActivityThread says that it was
     * shown already; where that field does not exist, this does nothing.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object current = activityThread.getDeclaredMethod("currentActivityThread").invoke(null);
            Field warningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(current, true);
        } catch (Exception e) {
            // Not Android 9: there is no such field and no dialog to close.
        }
    }
}
