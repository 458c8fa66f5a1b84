// Stand-in for AppBrain's SDK entry point.
package com.appbrain;

import android.content.Context;

public class d_2 {
    private static final h_2 ads = new h_2();

    /** initialise */
    public static void a(Context context) {
    }

    /** app key */
    public static void a(String key) {
    }

    /** the ads */
    public static h_2 a() {
        return ads;
    }
}
