/*
 * Reads the ANDROID_ID setting and package version codes, substituting "" or 0 when nothing is
 * available.
 */
package com.albetia.hhbaseutils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 设备标识（ANDROID_ID），取不到时为""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 指定包名的应用版本号，packageName为null时为本应用；取不到时为0
     */
    public static int getVersionCode(Context context, String packageName) {
        String name = packageName == null ? context.getPackageName() : packageName;
        try {
            return context.getPackageManager().getPackageInfo(name, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
