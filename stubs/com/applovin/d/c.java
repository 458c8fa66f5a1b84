// Stand-in for AppLovin's ad service: no ad is ever filled.
package com.applovin.d;

public class c {
    /** No fill. */
    public static final int NO_FILL = 204;

    /** Loads the next ad of a size; this stand-in always reports no fill. */
    public void a(f size, d listener) {
        listener.a(NO_FILL);
    }
}
