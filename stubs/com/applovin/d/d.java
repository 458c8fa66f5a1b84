// Stand-in for AppLovin's ad load listener.
package com.applovin.d;

public interface d {
    void a(a_2 ad);

    void a(int errorCode);
}
