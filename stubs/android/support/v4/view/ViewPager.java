// Stand-in for the support library's ViewPager: shows its adapter's current page fragment in itself.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only page 0 is ever shown; there is no swiping, and scroll callbacks never fire, unlike the
 * library.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    private FragmentPagerAdapter adapter;
    private Fragment page;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pagerSet(this);
        showPages();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Shows the first page (selecting it the first time), again when the adapter no longer knows where it stands. */
    public void showPages() {
        if (adapter == null || adapter.getCount() == 0) return;
        if (page != null && adapter.getItemPosition(page) != FragmentPagerAdapter.POSITION_NONE) return;
        FragmentManager manager = adapter.fragmentManager().manager();
        android.support.v4.app.Fragment next = adapter.getItem(0);
        boolean selected = page == null;
        if (page != null) manager.beginTransaction().remove(page).commitAllowingStateLoss();
        manager.beginTransaction().add(getId(), next).commitAllowingStateLoss();
        page = next;
        // The library fires no selection for the first page that setAdapter shows; this stub
        // reports position 0 once.
        if (selected) for (OnPageChangeListener listener : listeners) listener.onPageSelected(0);
    }
}
