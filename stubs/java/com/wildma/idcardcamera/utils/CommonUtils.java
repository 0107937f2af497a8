// Stand-in for com.wildma.idcardcamera.utils.CommonUtils (IDCardCamera, not served here).
package com.wildma.idcardcamera.utils;

public class CommonUtils {

    private static long lastClickTime;

    /** True when called again within half a second of the last call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
