package com.zenvirix.jiaotadian.util;

import com.albetia.hhbaseutils.AppInfoUtils;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;

public class AppIdHelper {
    /**
     * Reads the key through the application context, so it works before any activity exists.
     */
    public static String getAppKey() {
        return AppInfoUtils.getAppKey(AlbetiaApplication.getAppContext());
    }
}
