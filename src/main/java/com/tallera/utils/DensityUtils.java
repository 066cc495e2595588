/*
 * Converts dp to pixels by the display density of the context's resources, so 10 dp at density 2.0
 * gives 20.0 px.
 */
package com.tallera.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
