package app.common;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceInfo {

    /** 手机厂商品牌 */
    public static String getBrand() {
        // The value comes straight from Build.BRAND; no mapping is applied.
        return Build.BRAND;
    }
}
