// Stand-in for the support library's FragmentManager, on the framework's one.
package android.support.v4.app;

import android.app.FragmentManager;

public class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentManager manager() {
        return manager;
    }
}
