/*
 * Forwards the device id and version code lookups unchanged to DeviceUtils, so both names return
 * the same values.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * 设备与版本信息，同{@link DeviceUtils}
 */
public class SystemInfoUtils {

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static int getVersionCode(Context context, String packageName) {
        return DeviceUtils.getVersionCode(context, packageName);
    }
}
