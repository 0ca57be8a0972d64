package demo;

import android.app.Application;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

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
    }


    private void closeAndroidPDialog() {

    }
}
