// Stand-in for AppBrain's ad id.
package com.appbrain;

public class AdId {
    public static final AdId DEFAULT = new AdId();
}
