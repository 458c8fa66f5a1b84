// Stand-in for AppLovin's ad size.
package com.applovin.d;

public class f {
    /** interstitial */
    public static final f c = new f();
}
