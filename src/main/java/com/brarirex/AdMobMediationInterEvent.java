/*
 * Implements the mediation custom-event interstitial callbacks. It keeps the listener and activity
 * handed in by a request until destroy clears them.
 */
package com.brarirex;

import android.app.Activity;

import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class AdMobMediationInterEvent implements CustomEventInterstitial {

    private CustomEventInterstitialListener listener;
    private Activity activity;


    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter,
                                      MediationAdRequest mediationAdRequest, Object customEventExtra) {

        this.activity = activity;
        this.listener = listener;


    }

    @Override
    public void showInterstitial() {


    }

    @Override
    public void destroy() {
        // Dropping both references stops this object from holding the activity after the mediation
        // layer destroys the event.
        this.activity = null;
        this.listener = null;
    }
}
