// Stand-in for the ads SDK's ad listener.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad was closed. */
    public void c() {
    }
}
