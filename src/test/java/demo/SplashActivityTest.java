/*
 * Runs SplashActivity through permission grant, splash ad and hand-off to MainActivity, moving the
 * main looper's clock with idleFor to time the ad's dismissal; startAndGrant answers the
 * permission request as a user would, and startedActivity reads what the app then started.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // Resets the static sNoFill that failedAdGoesToTheGameAtOnce sets, so later tests get
        // filled ads.
        MobAdManager.sNoFill = false;
    }

    /** Starts the splash and grants the permissions that it asks for, as a user would. */
    private static ActivityController<SplashActivity> startAndGrant() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return controller;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The activity that the app asked for last, past the system's permission screen. */
    private static String startedActivity() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void fullScreenSplashGoesToTheGameWhenItsAdIsDismissed() {
        SplashActivity activity = startAndGrant().get();
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Masking with flags checks that both bits are set, whatever other flags are on.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
        idleFor(SplashAd.DISPLAY_MILLIS - 1);
        // At 2999 ms the dismissal, posted for 3000 ms after the ad showed, has not run, so no
        // activity has been started yet.
        assertNull(startedActivity());
        idleFor(1);
        assertEquals(MainActivity.class.getName(), startedActivity());
        // One more millisecond runs it: MainActivity is started and the splash finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAdGoesToTheGameAtOnce() {
        MobAdManager.sNoFill = true;
        startAndGrant();
        // idleFor(0) runs the posted no-fill answer without moving the clock, and the failure
        // leads straight to the game.
        idleFor(0);
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    @Test
    public void adDismissedWhilePausedGoesOnAtResume() {
        ActivityController<SplashActivity> controller = startAndGrant();
        controller.pause();
        idleFor(SplashAd.DISPLAY_MILLIS);
        assertNull(startedActivity());
        controller.resume();
        assertEquals(MainActivity.class.getName(), startedActivity());
    }

    @Test
    public void destroyingTheSplashDestroysItsAd() {
        startAndGrant().pause().stop().destroy();
        idleFor(SplashAd.DISPLAY_MILLIS);
        // destroyAd removed the pending dismissal, so the full display time passes with no start.
        assertNull(startedActivity());
    }

    @Test
    public void backAndHomeAreIgnored() {
        SplashActivity activity = startAndGrant().get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // Both keys report handled, and the splash keeps running.
        assertFalse(activity.isFinishing());
    }
}
