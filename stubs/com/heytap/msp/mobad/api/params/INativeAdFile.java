// Stand-in for the ad SDK's INativeAdFile (not served anywhere reachable).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
