/*
 * Holds the app id and ad slot ids as strings; AdSdk and SplashActivity pass them unchanged to ad
 * constructors, and GameApp passes APP_ID to the ad manager.
 */
package demo;

public final class Constants {
    public static final String APP_ID = "YOUR_OPPO_AD_APP_ID";

    public static final String SPLASH_POS_ID = "378109";
    public static final String BANNER_POS_ID = "378102";
    public static final String INTERSTITIAL_POS_ID = "123456";
    public static final String INTERSTITIAL_VIDEO_POS_ID = "123456";

    public static final String REWARD_VIDEO_POS_ID = "378099";

    public static final String NATIVE_BANNER_POS_ID = "366919";
    public static final String NATIVE_INTERSTITIAL_ID = "378110";
}
