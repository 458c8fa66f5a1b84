// Stand-in for AppLovin's SDK entry point.
package com.applovin.d;

import android.content.Context;

public class m {
    private static m instance;
    private final c adService = new c();

    /** initialise */
    public static void b(Context context) {
    }

    /** the instance */
    public static m c(Context context) {
        if (instance == null) instance = new m();
        return instance;
    }

    /** the ad service */
    public c M() {
        return adService;
    }
}
