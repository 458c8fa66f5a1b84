// Stand-in for the support library's AppCompatActivity, on the framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.o;
import android.support.v7.widget.Toolbar;

public class c extends Activity {
    /** Installs the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the screen has none. */
    public a i() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    /** The fragment manager. */
    public o g() {
        return new o(getFragmentManager());
    }
}
