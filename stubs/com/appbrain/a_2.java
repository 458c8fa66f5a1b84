// Stand-in for AppBrain's ad id.
package com.appbrain;

public class a_2 {
    public static final a_2 a = new a_2();
}
