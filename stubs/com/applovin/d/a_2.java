// Stand-in for AppLovin's ad.
package com.applovin.d;

public class a_2 {
}
