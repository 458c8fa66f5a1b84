// Stand-in for the ads SDK's ad listener.
package com.google.android.gms.ads;

/**
 * Only onAdClosed of the SDK's callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
