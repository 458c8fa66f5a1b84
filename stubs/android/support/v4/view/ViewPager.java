// Stand-in for the support library's ViewPager: shows its adapter's current page fragment in itself.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.j;
import android.support.v4.app.r;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface f {
        void b(int position);

        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);
    }

    private r adapter;
    private Fragment page;
    private final List<f> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(r adapter) {
        this.adapter = adapter;
        adapter.pagerSet(this);
        showPages();
    }

    public r getAdapter() {
        return adapter;
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    /** Shows the first page (selecting it the first time), again when the adapter no longer knows where it stands. */
    public void showPages() {
        if (adapter == null || adapter.b() == 0) return;
        if (page != null && adapter.a((Object) page) != -2) return;
        FragmentManager manager = adapter.fragmentManager().manager();
        j next = adapter.a(0);
        boolean selected = page == null;
        if (page != null) manager.beginTransaction().remove(page).commitAllowingStateLoss();
        manager.beginTransaction().add(getId(), next).commitAllowingStateLoss();
        page = next;
        if (selected) for (f listener : listeners) listener.b(0);
    }
}
