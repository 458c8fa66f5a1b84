// Stand-in for the ads SDK's banner request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
