// Stand-in for the mediation SDK's custom-event interstitial listener.
package com.google.ads.mediation.customevent;

/**
 * Has none of the library's callback methods.
 */
public interface CustomEventInterstitialListener {
}
