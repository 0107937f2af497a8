/*
 * Exposes device details: the manufacturer brand from Build, plus a device id and a package's
 * version code, both delegated to DeviceUtils.
 */
package app.common;

import android.content.Context;
import android.os.Build;

import com.albetia.hhbaseutils.DeviceUtils;

/**
 * 设备信息
 */
public class DeviceInfo {

    /** 手机厂商品牌 */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static int getVersionCode(Context context, String packageName) {
        return DeviceUtils.getVersionCode(context, packageName);
    }
}
