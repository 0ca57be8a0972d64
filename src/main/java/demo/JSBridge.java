package demo;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The front end's way to the ads. The WebView calls these methods on another thread, so each
 * runs its AdSdk call on the UI thread; results go back through rewardAsyncCallback.
 */
public class JSBridge {

    private static Activity mActivity;
    private static WebView mWebView;

    public JSBridge(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Calls the front end's rewardAsyncCallback with the value as a JS string.
     */
    public static void rewardAsyncCallback(String value) {
        final String script = "rewardAsyncCallback(" + JSONObject.quote(value) + ")";
        mActivity.runOnUiThread(() -> mWebView.evaluateJavascript(script, null));
    }

    @JavascriptInterface
    public void showBannerAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showBannerAd());
    }

    @JavascriptInterface
    public void showInterstitialAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showInterstitialAd());
    }

    @JavascriptInterface
    public void showInterstitialVideoAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showInterstitialVideoAd());
    }

    @JavascriptInterface
    public void showRewardVideoAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showRewardVideoAd());
    }

    @JavascriptInterface
    public void initNativeAd(String adType) {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().initNativeAd(adType));
    }

    @JavascriptInterface
    public void showNativeAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showNativeAd());
    }

    @JavascriptInterface
    public void clickNativeAd() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().clickNativeAd());
    }

    @JavascriptInterface
    public void showMoreGame() {
        mActivity.runOnUiThread(() -> AdSdk.getInstance().showMoreGame());
    }
}
