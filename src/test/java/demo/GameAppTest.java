/*
 * Checks that the app Robolectric creates is a GameApp and that its start-up left two init log
 * lines and an initialised ImageLoader.
 */
package demo;

import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    @Test
    public void appStartSetsUpTheGameCenterAndAdSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertTrue(ShadowLog.getLogsForTag("GameCenterStandIn").stream()
                .anyMatch(l -> l.msg.equals("init for com.szzy.xgsld")));
        // MobAdManager.init logs "init " plus the app id it was given, so this line shows
        // Constants.APP_ID reached it.
        assertTrue(ShadowLog.getLogsForTag(MobAdManager.TAG).stream()
                .anyMatch(l -> l.msg.equals("init " + Constants.APP_ID)));
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
