// Stand-in for the mediation SDK's custom-event interstitial.
package com.google.ads.mediation.customevent;

import android.app.Activity;

public interface CustomEventInterstitial {
    void requestInterstitialAd(c listener, Activity activity, String label, String serverParameter,
                               com.google.ads.mediation.a_2 mediationAdRequest, Object customEventExtra);

    void showInterstitial();

    void destroy();
}
