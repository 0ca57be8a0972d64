// Stand-in's own native ad (no such class in the ad SDK): the test ad that a stand-in native load returns.
package com.heytap.msp.mobad.api.params;

import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.List;

/** Its fields are what the getters give, so that a test may set them. */
public class TestNativeAdData implements INativeAdData {

    public String title;
    public String desc;
    public String clickBnText;
    public List<INativeAdFile> imgFiles;
    public List<INativeAdFile> iconFiles;
    public INativeAdFile logoFile;
    public boolean valid = true;

    /** A valid ad whose texts and file URLs name the slot it was loaded for. */
    public TestNativeAdData(String posId) {
        String url = "http://localhost/test-ad/" + posId;
        title = "Test ad " + posId;
        desc = "Stand-in native ad for slot " + posId;
        clickBnText = "Open " + posId;
        imgFiles = List.of(() -> url + "/image.png");
        iconFiles = List.of(() -> url + "/icon.png");
        logoFile = () -> url + "/logo.png";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return iconFiles;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public boolean isAdValid() {
        return valid;
    }

    @Override
    public void onAdShow(View view) {
        Log.i(MobAdManager.TAG, "NativeAd shown: " + title + ", view " + view);
    }

    @Override
    public void onAdClick(View view) {
        Log.i(MobAdManager.TAG, "NativeAd clicked: " + title + ", view " + view);
    }
}
