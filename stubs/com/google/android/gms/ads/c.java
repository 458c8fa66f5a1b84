// Stand-in for the ads SDK's interstitial request and its builder.
package com.google.android.gms.ads;

public class c {
    public static class a_2 {
        public a_2 b(String testDevice) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
