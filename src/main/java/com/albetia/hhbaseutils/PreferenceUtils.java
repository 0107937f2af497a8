/*
 * Boolean reads and writes in a private SharedPreferences file, opened by fileName on each call.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * SharedPreferences读写
 */
public class PreferenceUtils {

    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after sees the new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 未保存过时为false
     */
    public static boolean getBoolean(Context context, String fileName, String key) {
        // A stored false and a missing key read the same.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
