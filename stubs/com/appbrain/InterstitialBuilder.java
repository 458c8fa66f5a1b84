// Stand-in for AppBrain's interstitial: never has an ad to show.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    /**
     * Loads nothing here, so show never has an ad.
     */
    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /** false: nothing shown */
    public boolean show(Context context) {
        return false;
    }
}
