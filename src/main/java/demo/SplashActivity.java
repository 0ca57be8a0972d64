/*
 * Shows a splash ad at launch, then opens MainActivity and finishes itself. onCreate sets cutout
 * and immersive display, then on Android 6.0 and later asks for missing permissions and fetches
 * the ad only after the result arrives, while earlier versions fetch at once. A load failure, an
 * exception while building the ad, or a denied phone-state permission goes straight to
 * MainActivity. The dismissal callback and the resume and pause callbacks share mCanJump, so the
 * jump after dismissal happens while the activity is in the foreground.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.szzy.xgsld.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {

    /**
     * True while the activity is resumed, so a dismissal can jump at once, or after a dismissal
     * arrived while paused, so onResume finishes the jump.
     */
    private boolean mCanJump = false;

    private static final String APP_TITLE = "小怪兽乱斗";
    private static final String APP_DESC = "萌萌小怪兽大乱斗";

    private static final String TAG = "SplashActivity";

    private SplashAd mSplashAd;
    // Splash Ad默认超时时长（单位：毫秒），开发者可根据具体情况调整
    private static final int FETCH_TIME_OUT = 3000;

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //呈现到刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            // Set the content to appear under the system bars so that the
                            // content doesn't resize when the system bars hide and show.
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            // Hide the nav bar and status bar
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0+动态权限申请
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }

    }

    /**
     * Only READ_PHONE_STATE decides the outcome; denied storage or location permissions still lead
     * to a fetch. The ad manager is initialized again here, and fetchSplashAd runs immediately
     * without waiting for the init listener, which only logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                InitParams initParams = new InitParams.Builder().setDebug(true).build();
                MobAdManager.getInstance().init(this, Constants.APP_ID, initParams, new IInitListener() {

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "IInitListener onSuccess");
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.d(TAG, "IInitListener onFailed");
                    }
                });
                fetchSplashAd();
            } else {
                goMainActivity();
            }
        }
    }

    /**
     * 拉去Splash广告
     */
    private void fetchSplashAd() {
        // Creating SplashAd is the whole request: no separate load call follows, and this
        // activity, passed as the listener, receives the outcome.
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE).setDesc(APP_DESC)
                    .build();
            // 创建开屏广告实例 参数：Activity, 广告位id, 回调监听, 广告请求参数
            mSplashAd = new SplashAd(this, Constants.SPLASH_POS_ID, this, splashAdParams);
        } catch (Exception e) {
            Log.w(TAG, "", e);
            goMainActivity();
        }
    }

    /**
     * Example: the user taps the ad and leaves, so onPause clears the flag; the dismissal then
     * only sets it, and the next onResume sees true and jumps. If the dismissal comes while in the
     * foreground, onResume has already set the flag and the jump is immediate.
     */
    private void next() {
        if (mCanJump) {
            goMainActivity();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        // 广告曝光
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdShow(String info) {
        // 广告曝光，返回该条广告的相关信息
        Log.d(TAG, "onAdShow:" + info);
    }

    @Deprecated
    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // 广告发生错误，返回错误码和错误信息
        Log.d(TAG, "onAdFailed code:" + code + ",msg:" + msg);
        // Goes to MainActivity directly, without consulting mCanJump.
        goMainActivity();
    }

    @Override
    public void onAdClick() {
        // 广告点击
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        // 广告消失
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {

            next();
        }
        // Set after the check, so the first resume only arms the flag instead of jumping.
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal arriving while the activity is hidden is deferred to onResume.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        // 销毁开屏广告
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * Returning true consumes the key; any other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键和home键
        return keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME
                || super.onKeyDown(keyCode, event);
    }

    /**
     * Android 6.0 动态权限申请
     */
    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is requested only below Android 10, matching hasNecessaryPMSGranted,
        // which counts Android 10 and later as granted. The list is a field and is only appended
        // to.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (mNeedRequestPMSList.size() == 0) {
            // 已授权则直接拉取广告
            fetchSplashAd();
        } else {
            // 申请权限
            String[] pmss = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(pmss);
            ActivityCompat.requestPermissions(this, pmss, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Finishing removes the splash screen from the back stack, so pressing back in MainActivity
     * does not return here.
     */
    public void goMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 用户是否已授予所需权限
     */
    private boolean hasNecessaryPMSGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
