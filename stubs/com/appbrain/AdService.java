// Stand-in for AppBrain's ad service: never has an interstitial to show.
package com.appbrain;

import android.content.Context;

public class AdService {
    public boolean showInterstitial(Context context) {
        return false;
    }
}
