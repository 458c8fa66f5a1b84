// Stand-in for the support library's helper that leaves the current screen.
package android.support.v4.app;

import android.app.Activity;

public class x {
    public static void a(Activity activity) {
        activity.finish();
    }
}
