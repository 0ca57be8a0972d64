// Stand-in for the ad SDK's IInitListener (not served anywhere reachable).
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
