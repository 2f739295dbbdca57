/*
 * Converts dp to pixels with the display density, rounding positive values to the nearest pixel,
 * so 10dp at 1.5 gives 15.
 */
package com.mirovio.xboss.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
