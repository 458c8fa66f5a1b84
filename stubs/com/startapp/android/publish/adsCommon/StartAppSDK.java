// Stand-in for StartApp's SDK set-up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Empty here; the SDK is never set up.
     */
    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
    }
}
