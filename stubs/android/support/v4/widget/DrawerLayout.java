// Stand-in for the support library's DrawerLayout: its last child is the drawer, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawer(getChildAt(getChildCount() - 1));
    }

    /**
     * Unlike the library, there is no slide or drawer listener; the view is just made visible on
     * top.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.GONE);
    }

    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }
}
