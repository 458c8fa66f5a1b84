// Stand-in for the support library's fragment pager adapter: one page fragment per position.
package android.support.v4.app;

import android.support.v4.view.ViewPager;

public abstract class r {
    final o fragmentManager;
    private ViewPager pager;

    public r(o fm) {
        fragmentManager = fm;
    }

    /** The page fragment at a position. */
    public abstract j a(int position);

    /** Position of a page after a data change; -2 means none, so it is built again. */
    public int a(Object item) {
        return -1;
    }

    /** Page count. */
    public abstract int b();

    /** Page title. */
    public CharSequence c(int position) {
        return null;
    }

    /** Data changed: the pager shows the pages again. */
    public void c() {
        if (pager != null) pager.showPages();
    }

    public o fragmentManager() {
        return fragmentManager;
    }

    public void pagerSet(ViewPager pager) {
        this.pager = pager;
    }
}
