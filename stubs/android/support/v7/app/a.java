// Stand-in for the support library's ActionBar, on the framework's one.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Home as up. */
    public void b(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Show home. */
    public void c(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }
}
