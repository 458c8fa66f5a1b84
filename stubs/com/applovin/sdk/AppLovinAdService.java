// Stand-in for AppLovin's ad service: no ad is ever filled.
package com.applovin.sdk;

public class AppLovinAdService {
    /** No fill. */
    public static final int NO_FILL = 204;

    /** Loads the next ad of a size; this stand-in always reports no fill. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Called at once, on the caller's thread.
        listener.failedToReceiveAd(NO_FILL);
    }
}
