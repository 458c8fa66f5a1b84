// Stand-in for AppLovin's interstitial dialog.
package com.applovin.adview;

public class e {
    /** show and render */
    public void a(com.applovin.d.a_2 ad) {
    }
}
