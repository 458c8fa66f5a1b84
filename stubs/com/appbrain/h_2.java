// Stand-in for AppBrain's interstitial: never has an ad to show.
package com.appbrain;

import android.content.Context;

public class h_2 {
    /** builder */
    public static h_2 a() {
        return new h_2();
    }

    /** ad id */
    public h_2 a(a_2 adId) {
        return this;
    }

    /** preload */
    public void a(Context context) {
    }

    /** show: false, nothing shown */
    public boolean b(Context context) {
        return false;
    }
}
