package com.brarirex;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.c;

/**
 * Keeps only the listener and the activity from the request; destroy() clears both so neither
 * outlives the ad.
 */
public class AdMobMediationInterEvent implements CustomEventInterstitial {

    private c listener;
    private Activity activity;


    @Override
    public void requestInterstitialAd(c listener, Activity activity, String s, String s1,
                                      com.google.ads.mediation.a_2 mediationAdRequest, Object o) {

        this.activity = activity;
        this.listener = listener;


    }

    @Override
    public void showInterstitial() {


    }

    @Override
    public void destroy() {
        this.activity = null;
        this.listener = null;
    }
}
