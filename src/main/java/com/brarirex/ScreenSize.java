/*
 * Computes the display's physical diagonal in whole inches, rounded up, and as a side effect
 * stores the pixel width and height in static fields.
 */
package com.brarirex;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSize {

    static int screenWidth;
    static int screenHeight;

    public static int getDiagonalInches(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float x = screenWidth/dm.xdpi;
        float y = screenHeight/dm.ydpi;
        // For example, 1080x1920 px at 480 dpi gives 2.25 and 4.0 in, a diagonal of about 4.59,
        // which is returned as 5.
        double diagonal = Math.sqrt((x*x)+(y*y));

        return (int) Math.ceil(diagonal);
    }
}
