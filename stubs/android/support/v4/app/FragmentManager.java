// Stand-in for the support library's FragmentManager, on the framework's one.
package android.support.v4.app;

/**
 * Only wraps a framework manager, unlike the library's full one.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public android.app.FragmentManager manager() {
        return manager;
    }
}
