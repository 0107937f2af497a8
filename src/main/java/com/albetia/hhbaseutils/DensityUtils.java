/*
 * Converts dp to px using the screen density; the other two names are aliases.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * dp与px的转换
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入到整数像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
