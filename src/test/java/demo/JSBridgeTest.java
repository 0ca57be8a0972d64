/*
 * Drives each JSBridge method as the game's page would, on a MainActivity that Robolectric builds,
 * and checks the ad log under MobAdManager.TAG and the last script the WebView ran. The test's
 * thread is the main looper's, so bridge calls run at once, while answers the ad classes post wait
 * for idle(). NativeAd.sNextAds and RewardVideoAd.sNextPlayback clear themselves when used, and
 * tearDown resets MobAdManager.sNoFill.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.TestNativeAdData;
import com.szzy.xgsld.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** Each ad format from the bridge method that the front end calls, through AdSdk and the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    private MainActivity activity;
    private ShadowWebView webView;
    private JSBridge bridge;

    @Before
    public void setUp() {
        // setup() runs onCreate, which registers the bridge and starts the first ad loads; the
        // idle() below answers them, so later load counts start from one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = shadowOf((WebView) activity.findViewById(R.id.web_view));
        bridge = (JSBridge) webView.getJavascriptInterface("JSBridge");
        idle();
    }

    @After
    public void tearDown() {
        // A true sNoFill would otherwise make loads fail in later tests.
        MobAdManager.sNoFill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the front end was last given. */
    private String sentToGame() {
        return webView.getLastEvaluatedJavascript();
    }

    private static String call(String value) {
        return "rewardAsyncCallback(" + JSONObject.quote(value) + ")";
    }

    private static long logged(String tag, String msg) {
        // Counts by prefix, so a message that goes on past msg, such as a view's toString after
        // its class name, still matches.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    private static String nativeMsg(String posId) {
        String url = "http://localhost/test-ad/" + posId;
        // Expected message for a slot's default native ad: title, description, image URL and icon
        // URL joined by '|'.
        return "Test ad " + posId + "|Stand-in native ad for slot " + posId + "|" + url + "/image.png|" + url + "/icon.png";
    }

    @Test
    public void rewardAsyncCallbackCallsTheFrontEndOnTheUiThread() throws Exception {
        // Off the main thread, runOnUiThread posts the script, so nothing runs until idle();
        // quoting escapes the quote and the backslash, so a"b\c becomes "a\"b\\c".
        Thread other = new Thread(() -> JSBridge.rewardAsyncCallback("a\"b\\c"));
        other.start();
        other.join();
        assertNull(sentToGame());
        idle();
        assertEquals("rewardAsyncCallback(\"a\\\"b\\\\c\")", sentToGame());
    }

    @Test
    public void showBannerAdLoadsTheBannerAgain() {
        bridge.showBannerAd();
        idle();
        // Two lines: the load from start-up and the one this call started.
        assertEquals(2, logged(MobAdManager.TAG, "BannerAd " + Constants.BANNER_POS_ID + " load"));
    }

    @Test
    public void showInterstitialAdShowsIt() {
        bridge.showInterstitialAd();
        // The call runs at once on this thread; InterstitialAd.showAd logs only because the
        // start-up load, answered in setUp, set mLoaded.
        assertEquals(2, logged(MobAdManager.TAG, "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " shown"));
    }

    @Test
    public void interstitialVideoPlayedThroughSendsZero() {
        bridge.showInterstitialVideoAd();
        idle();
        // The posted playback runs show, complete and close, and the page is expected to get code
        // 0 for a video played through.
        assertEquals(call("0"), sentToGame());
    }

    @Test
    public void rewardEarnedSendsFourAndLoadsANewAd() {
        bridge.showRewardVideoAd();
        idle();
        // Code 4 for an earned reward, and a second load line shows that a fresh ad was asked for
        // after it.
        assertEquals(call("4"), sentToGame());
        assertEquals(2, logged(MobAdManager.TAG, "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " load"));
    }

    @Test
    public void rewardVideoOtherEndsSendTheirCodes() {
        String load = "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " load";
        RewardVideoAd.sNextPlayback = RewardVideoAd.PLAYBACK_CLOSED;
        bridge.showRewardVideoAd();
        idle();
        // Code 3 for a closed video, again followed by a fresh load.
        assertEquals(call("3"), sentToGame());
        assertEquals(2, logged(MobAdManager.TAG, load));

        RewardVideoAd.sNextPlayback = RewardVideoAd.PLAYBACK_ERROR;
        bridge.showRewardVideoAd();
        idle();
        assertEquals(call("2"), sentToGame());
        // Still two: after an error no new load starts, and showAd has cleared mLoaded, so the ad
        // is left unready.
        assertEquals(2, logged(MobAdManager.TAG, load));

        MobAdManager.sNoFill = true;
        bridge.showRewardVideoAd();
        // The third load is logged before idle(), so this call starts it itself on finding no
        // ready ad; the no-fill answer that the load posts then sends code 1.
        assertEquals(3, logged(MobAdManager.TAG, load));
        idle();
        assertEquals(call("1"), sentToGame());
    }

    @Test
    public void initNativeAdLoadsTheSlotOfItsTypeAndSendsItsTexts() {
        bridge.initNativeAd("bannerAd");
        idle();
        assertEquals(call(nativeMsg(Constants.NATIVE_BANNER_POS_ID)), sentToGame());
        bridge.initNativeAd("interstitialAd");
        idle();
        assertEquals(call(nativeMsg(Constants.NATIVE_INTERSTITIAL_ID)), sentToGame());
    }

    @Test
    public void nativeAdFallsBackForMissingFields() {
        TestNativeAdData ad = new TestNativeAdData("1");
        ad.title = null;
        ad.desc = null;
        ad.imgFiles = List.of(() -> null);
        ad.iconFiles = List.<INativeAdFile>of();
        NativeAd.sNextAds = List.of(ad);
        bridge.initNativeAd("bannerAd");
        idle();
        // The fallback texts replace the null title and description, and nothing follows the
        // second '|'.
        assertEquals(call("热门小游戏|超级好玩的小游戏在这里等你哦|"), sentToGame());
    }

    @Test
    public void nativeAdFailuresSendTheLastMessageAgain() {
        bridge.initNativeAd("bannerAd");
        idle();
        String last = call(nativeMsg(Constants.NATIVE_BANNER_POS_ID));
        TestNativeAdData invalid = new TestNativeAdData("1");
        invalid.valid = false;
        NativeAd.sNextAds = List.of(invalid);
        // Sending other first means a later match with last can only come from the failure path
        // sending last again.
        JSBridge.rewardAsyncCallback("other");
        bridge.initNativeAd("other");
        idle();
        assertEquals(last, sentToGame());

        MobAdManager.sNoFill = true;
        JSBridge.rewardAsyncCallback("other");
        bridge.initNativeAd("other");
        idle();
        assertEquals(last, sentToGame());
    }

    @Test
    public void showNativeAdFillsItsViewsWhoseButtonsCloseAndClick() {
        String title = "Test ad " + Constants.NATIVE_BANNER_POS_ID;
        bridge.initNativeAd("bannerAd");
        idle();
        assertEquals(0, logged(MobAdManager.TAG, "NativeAd shown: " + title));
        bridge.showNativeAd();
        View container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(title, ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Stand-in native ad for slot " + Constants.NATIVE_BANNER_POS_ID,
                ((TextView) activity.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("Open " + Constants.NATIVE_BANNER_POS_ID,
                ((TextView) activity.findViewById(R.id.click_bn)).getText().toString());
        assertEquals(1, logged(MobAdManager.TAG, "NativeAd shown: " + title + ", view " + container));

        activity.findViewById(R.id.click_bn).performClick();
        // A button click reports the Button as its view; clickNativeAd, the page's path, reports a
        // null view.
        assertEquals(1, logged(MobAdManager.TAG, "NativeAd clicked: " + title + ", view android.widget.Button"));
        bridge.clickNativeAd();
        assertEquals(1, logged(MobAdManager.TAG, "NativeAd clicked: " + title + ", view null"));
        activity.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void showMoreGameOpensTheGameCentersMoreGamesPage() {
        bridge.showMoreGame();
        assertEquals(1, logged("GameCenterStandIn", "more-games page asked for"));
    }
}
