/*
 * Reads the app's version name from the package manager and returns "" on any failure, never null.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * The app's version as the package manager reports it.
 */
public class VersionUtils {

    /**
     * "" when the context is null or the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
