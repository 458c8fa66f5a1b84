// Stand-in for the support library's ContextCompat: a drawable by id.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        // No pre-21 fallback here, unlike the library.
        return context.getDrawable(id);
    }
}
