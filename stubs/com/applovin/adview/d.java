// Stand-in for AppLovin's interstitial factory.
package com.applovin.adview;

import android.content.Context;

public class d {
    public static e a(com.applovin.d.m sdk, Context context) {
        return new e();
    }
}
