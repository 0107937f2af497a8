// Stand-in for com.wildma.idcardcamera.utils.ScreenUtils (IDCardCamera, not served here).
package com.wildma.idcardcamera.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
