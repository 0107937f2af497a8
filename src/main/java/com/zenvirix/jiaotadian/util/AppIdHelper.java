package com.zenvirix.jiaotadian.util;

import com.albetia.hhbaseutils.VersionUtils;
import com.zenvirix.jiaotadian.network.SessionHolder;

public class AppIdHelper {
    /**
     * The version name shown as the app key, read through the application context, so it works
     * before any activity exists.
     */
    public static String getAppKey() {
        return VersionUtils.getVersionName(SessionHolder.getContext());
    }
}
