/*
 * Wraps the ad SDK for one game activity: init creates and preloads banner, interstitial,
 * interstitial-video and rewarded-video ads, while native ads are created on demand by
 * initNativeAd and shown by showNativeAd. Every object lives on the lazily created singleton and
 * builds on the static mMainActivity, so init must run before any show call. Results go back to
 * the JS side through JSBridge.rewardAsyncCallback: video events send short status codes, and
 * native loads send a "|"-joined text string. onDestroy tears down each ad object that has been
 * created.
 */
package demo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.szzy.xgsld.R;

import java.util.List;

/**
 * 广告SDK
 */
public class AdSdk {

    private static final String TAG = "OPPO_AdSdk";

    private static AdSdk mInstance = null;

    /**
     * Each ad field stays null until its init method runs, which is why the show and destroy
     * methods test for null before use.
     */
    private BannerAd mBannerAd;
    private NativeAd mNativeAd;
    private InterstitialAd mInterstitialAd;
    private InterstitialVideoAd mInterstitialVideoAd;
    private RewardVideoAd mRewardVideoAd;

    private AQuery mAQuery;
    /**
     * Holds the first item of the latest successful native load; clickNativeAd and showNativeAd
     * both read it, so it reflects whichever slot initNativeAd last requested.
     */
    private INativeAdData mINativeAdData;

    /**
     * Static so every method, including the anonymous listeners, can build ads and look up views
     * on it; init sets it before creating anything.
     */
    public static Activity mMainActivity;

    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static AdSdk getInstance() {
        if (mInstance == null) {
            mInstance = new AdSdk();
        }
        return mInstance;
    }

    /**
     * The assignment must come first: each init helper passes mMainActivity to an ad constructor,
     * and initBannerAd also adds a view to it.
     */
    public void init(Activity mainActivity) {
        mMainActivity = mainActivity;
        initBannerAd();
        initInterstitialAd();
        initInterstitialVideoAd();
        initRewardVideoAd();
    }
    /**
     * Container that initBannerAd adds to the activity content; the banner view is placed inside
     * it.
     */
    private static RelativeLayout mAdContainer;

    /**
     * Releases each ad that has been created; the fields are left pointing at the destroyed
     * objects.
     */
    public void onDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.destroyAd();
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
    }

    ///*******************************************************banner广告*******************************************************
    private void initBannerAd() {
        // addContentView adds the container alongside the existing content instead of replacing
        // the layout.
        mAdContainer = new RelativeLayout(mMainActivity);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMainActivity.addContentView(mAdContainer, rllp);

        mBannerAd = new BannerAd(mMainActivity, Constants.BANNER_POS_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdFailed:code:" + code + ",msg:" + msg);
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Deprecated
            public void onAdFailed(String msg) {

            }
        });

        // If getAdView returns null nothing is attached to the container, yet loadAd below still
        // runs.
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 注：该广告容器最好在页面创建时就进行添加，否则在第一次轮播时无法展示广告，即初次进应用时无法展示广告
            mAdContainer.addView(adView, rlp);
        }
        mBannerAd.loadAd();

    }

    /**
     * No separate show call exists for the banner; this requests a new load into the view attached
     * during init.
     */
    public void showBannerAd() {
        if (mBannerAd != null) {
            mBannerAd.loadAd();
        }
    }


    ///*******************************************************插屏广告*******************************************************
    private void initInterstitialAd() {
        // Because onAdReady below calls showAd, every completed load displays the ad at once,
        // including the load started at the end of this method during init.
        mInterstitialAd = new InterstitialAd(mMainActivity, Constants.INTERSTITIAL_POS_ID); // 传入activity和广告位ID
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                // 当广告加载成功时，在此调用showAd(),直接显示广告
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "onAdFailed:code:" + code + ",msg:" + msg);
            }

            @Deprecated
            public void onAdFailed(String msg) {
            }
        });
        mInterstitialAd.loadAd();
    }

    /**
     * Does not load; it only shows the instance preloaded in init, and nothing in this class loads
     * it again afterwards.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        }
    }

    ///***********************************************插屏视频*********************************************************
    private void initInterstitialVideoAd() {
        // Of these callbacks only onVideoPlayComplete reports to the JS side; a close, click or
        // failure is logged or ignored and sends nothing.
        mInterstitialVideoAd = new InterstitialVideoAd(mMainActivity, Constants.INTERSTITIAL_VIDEO_POS_ID, new IInterstitialVideoAdListener() {
            @Override
            public void onVideoPlayComplete() {
                Log.d(TAG, "onVideoPlayComplete");
                //播放结束 给前端返回值0
                JSBridge.rewardAsyncCallback("0");
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Deprecated
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdShow() {

            }
        });
        mInterstitialVideoAd.loadAd(); // 请在恰当时机进行调用
    }

    /**
     * Shows the instance loaded once in init; this class does not reload it after it has been
     * shown.
     */
    public void showInterstitialVideoAd() {
        if (mInterstitialVideoAd != null) {
            mInterstitialVideoAd.showAd();
        }
    }

    ///***********************************************激励视频*********************************************************
    private void initRewardVideoAd() {
        // Each call builds a brand-new instance and replaces the field, so a played or closed
        // video is never shown twice; the reward and close callbacks call back into this method to
        // have the next video loading.
        mRewardVideoAd = new RewardVideoAd(mMainActivity, Constants.REWARD_VIDEO_POS_ID, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(String msg) {
                //播放错误 给前端返回值2
                JSBridge.rewardAsyncCallback("2");
            }

            @Override
            public void onReward(Object... objects) {
                //领取奖励之后的操作
                initRewardVideoAd();
                //领取成功 给前端返回值4
                JSBridge.rewardAsyncCallback("4");


            }

            @Override
            public void onVideoPlayClose(long time) {
                //视频关闭 再次初始化视频广告
                initRewardVideoAd();
                //手动关闭广告 给前端返回值3（服务器不给奖励）
                JSBridge.rewardAsyncCallback("3");

            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdClick(long time) {
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void onLandingPageClose() {
            }
        }); // 传入activity和广告位ID和监听器
        // Sets a 3000 ms fetch timeout on the load, the same value SplashActivity uses for its
        // splash ad.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    /**
     * Needs init to have run, since mRewardVideoAd is used here without a null test. When no video
     * is ready it starts a fresh load and reports at once instead of waiting, so the page has to
     * call again once that load may have finished.
     */
    public void showRewardVideoAd() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        } else {
            initRewardVideoAd();
            // 没有广告时，给前端返回值1
            JSBridge.rewardAsyncCallback("1");
        }
    }


   /**
    * Last string built for a native ad; it is rebuilt only on a valid load, so the failure paths
    * resend the previous result, or an empty string before any success.
    */
   private String NativeMsg = "" ;

    ///*******************************************************原生广告*******************************************************
    public void initNativeAd(String adType) {
        // Any adType other than "bannerAd" selects the interstitial slot.
        String code_Id;
        if ("bannerAd".equals(adType)) {
            code_Id = Constants.NATIVE_BANNER_POS_ID;
        } else {
            code_Id = Constants.NATIVE_INTERSTITIAL_ID;
        }
        // Replaces mNativeAd on each call; the outcome arrives asynchronously, and onAdSuccess and
        // onAdFailed each call rewardAsyncCallback exactly once per callback, while onAdError only
        // logs.
        mNativeAd = new NativeAd(mMainActivity, code_Id, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // 把广告信息以"|"分隔传给js


                if (null != list && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    // 判断广告是否有效
                    if (mINativeAdData != null && mINativeAdData.isAdValid()) {
                        // Fields are appended in the order title, description, image URL, icon
                        // URL, each followed by "|". Title and description fall back to fixed
                        // text, and a null URL leaves an empty field, but a missing or empty image
                        // or icon list drops that field entirely.
                        NativeMsg = "";
                        if (mINativeAdData.getTitle() != null){
                            NativeMsg = NativeMsg +mINativeAdData.getTitle() + "|";
                        }else {
                            NativeMsg = NativeMsg +"热门小游戏" + "|";
                        }
                        if (mINativeAdData.getDesc() != null){
                            NativeMsg = NativeMsg +mINativeAdData.getDesc() + "|";
                        }else {
                            NativeMsg = NativeMsg +"超级好玩的小游戏在这里等你哦" + "|";
                        }
                        if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                            INativeAdFile f = mINativeAdData.getImgFiles().get(0);
                            //资源类型为图片，则可以获取图片URL
                            if (f.getUrl() != null){
                                NativeMsg = NativeMsg + f.getUrl() + "|";
                            }else {
                                NativeMsg = NativeMsg + "|";
                            }
                        }
                        if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
                            INativeAdFile f = mINativeAdData.getIconFiles().get(0);
                            if (f.getUrl() != null){
                                NativeMsg = NativeMsg + f.getUrl() + "|";
                            }else {
                                NativeMsg = NativeMsg + "|";
                            }
                        }

                        // Strips the trailing "|". Example: title "A", description "B", image URL
                        // "u" and no icon list build "A|B|u|", which is sent as "A|B|u".
                        NativeMsg = NativeMsg.substring(0, NativeMsg.length() - 1);
                        JSBridge.rewardAsyncCallback(NativeMsg);
                        Log.v(TAG, "返回js的数据是:  " + NativeMsg);
                    } else {
                        JSBridge.rewardAsyncCallback(NativeMsg);
                    }
                } else {
                    JSBridge.rewardAsyncCallback(NativeMsg);
                }
            }

            @Override
            public void onAdFailed(NativeAdError e) {
                // 加载原生广告失败
                Log.d(TAG, "加载原生广告失败,错误码：" + e.toString());
                JSBridge.rewardAsyncCallback(NativeMsg);
            }

            @Override
            public void onAdError(NativeAdError e, INativeAdData iNativeAdData) {
                Log.d(TAG, "调用原生广告统计方法出错,错误码：" + e.toString());
            }
        });
        // 加载原生广告
        mNativeAd.loadAd();
    }

    /**
     * Needs a prior successful native load, since mINativeAdData is used without a null check; the
     * click is reported with a null view.
     */
    public void clickNativeAd(){
        Log.v(TAG, "点击原生广告");
        mINativeAdData.onAdClick(null);
    }

    /**
     * Fills the views inside native_ad_container in the activity layout from the stored ad data
     * and makes the container visible; absent or invalid ad data leaves the screen unchanged.
     */
    public void showNativeAd() {

        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            // 要想点击事件生效，需要先获取到添加广告的容器，而后调用view的onAdShow()方法将广告实例和广告容器绑定
            mMainActivity.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);


            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                INativeAdFile f = mINativeAdData.getImgFiles().get(0);
                //资源类型为图片，则可以加载图片
                showImage(f.getUrl(), mMainActivity.findViewById(R.id.img_iv));
            }
            if (null != mINativeAdData.getLogoFile()) {
                showImage(mINativeAdData.getLogoFile().getUrl(), mMainActivity.findViewById(R.id.logo_iv));
            }
            // A new AQuery is created on each show; id selects a view by resource id, and the
            // following text or clicked call applies to that view.
            mAQuery = new AQuery(mMainActivity);
            // 设置标题
            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            // 设置描述
            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
            // 设置关闭按钮点击事件
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing only hides the container; the ad data stays stored, so a later
                    // showNativeAd can display it again while it is still valid.
                    mMainActivity.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                }
            });
            // 设置点击按钮的文本和响应事件
            mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view);
                }
            });
            // 将广告实例和广告容器绑定
            mINativeAdData.onAdShow(mMainActivity.findViewById(R.id.native_ad_container));
        }
    }

    /**
     * ImageLoader fetches asynchronously; the view is filled once the URL has been loaded.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    ///*******************************************************更多游戏*******************************************************
    public void showMoreGame() {
        // Delegates to the game center SDK, which GameApp initializes at application startup.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }
}
