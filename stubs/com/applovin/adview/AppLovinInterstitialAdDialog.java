// Stand-in for AppLovin's interstitial dialog.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    /**
     * Shows nothing in this stub.
     */
    public void showAndRender(AppLovinAd ad) {
    }
}
