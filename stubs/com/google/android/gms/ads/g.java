// Stand-in for the ads SDK's interstitial: loads never fill, so it is never ready to show.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    public g(Context context) {
    }

    /** ad unit id */
    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
    }

    /** load */
    public void a(c request) {
    }

    /** loaded */
    public boolean a() {
        return false;
    }

    /** show */
    public void b() {
    }
}
