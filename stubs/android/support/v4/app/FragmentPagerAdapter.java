// Stand-in for the support library's fragment pager adapter: one page fragment per position.
package android.support.v4.app;

import android.support.v4.view.ViewPager;

public abstract class FragmentPagerAdapter {
    /** getItemPosition's answer for a page that is gone, so it is built again. */
    public static final int POSITION_NONE = -2;

    final FragmentManager fragmentManager;
    private ViewPager pager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public int getItemPosition(Object item) {
        return -1;
    }

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Data changed: the pager shows the pages again. */
    public void notifyDataSetChanged() {
        // Unlike the library, only the first page is rebuilt, and only when getItemPosition gives
        // POSITION_NONE.
        if (pager != null) pager.showPages();
    }

    public FragmentManager fragmentManager() {
        return fragmentManager;
    }

    public void pagerSet(ViewPager pager) {
        this.pager = pager;
    }
}
