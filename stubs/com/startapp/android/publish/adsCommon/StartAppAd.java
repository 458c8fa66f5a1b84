// Stand-in for StartApp's interstitial: never ready, shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }

    public void loadAd(AdMode mode) {
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public static void disableSplash() {
    }

    /**
     * Shows nothing on back, unlike the SDK's exit ad.
     */
    public static void onBackPressed(Context context) {
    }
}
