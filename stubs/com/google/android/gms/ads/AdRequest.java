// Stand-in for the ads SDK's ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String testDevice) {
            // The device id is ignored here.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
