/*
 * Static pass-throughs to UserUtils: one returns the user id, the other returns any stored value
 * looked up by the caller's key through getStoredValue.
 */
package com.zenvirix.jiaotadian.utils;

import android.content.Context;

import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * The stored user values under the names the checkout screen uses.
 */
public class UserInfoUtils {

    public static String getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    public static String getUserInfo(Context context, String key) {
        return UserUtils.getStoredValue(context, key);
    }
}
