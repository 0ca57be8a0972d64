/*
 * Builds MainActivity with Robolectric and checks its set-up: the WebView, the bridge and the page
 * it loads, where the banner sits once posted ad answers have run, and which ads it loads, shows
 * and destroys, read from the log under MobAdManager.TAG.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.szzy.xgsld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<String> adLog() {
        return ShadowLog.getLogsForTag(MobAdManager.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void showsTheGameWithItsBridgeAndSetsUpTheAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("JSBridge") instanceof JSBridge);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset fails with an IOException if index.html is missing, which the loaded
        // URL alone would not show.
        activity.getAssets().open("index.html").close();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is taken as the first child of the last view added to the content frame.
        View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        assertTrue(banner.getHeight() > 0);
        // The banner's top in window coordinates plus its height equals the content height, so it
        // sits at the bottom; at density 1 its 50 dp height is 50 pixels.
        assertEquals(content.getHeight(), at[1] + banner.getHeight());
        assertEquals(content.getWidth(), banner.getWidth());

        assertTrue(adLog().containsAll(List.of("InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " shown",
                "InterstitialVideoAd " + Constants.INTERSTITIAL_VIDEO_POS_ID + " load",
                "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " load")));
    }

    @Test
    public void destroyingTheGameScreenDestroysItsAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        // Each of the four ads is expected to log "destroyed", which destroyAd does before
        // dropping its pending callbacks.
        assertTrue(adLog().containsAll(List.of("BannerAd " + Constants.BANNER_POS_ID + " destroyed",
                "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " destroyed",
                "InterstitialVideoAd " + Constants.INTERSTITIAL_VIDEO_POS_ID + " destroyed",
                "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " destroyed")));
    }
}
