// Stand-in for AppBrain's SDK entry point.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    private static final AdService ads = new AdService();

    /**
     * Empty in this stub, so no SDK set-up happens.
     */
    public static void init(Context context) {
    }

    public static void addTestDevice(String deviceId) {
    }

    public static AdService getAds() {
        return ads;
    }
}
