/*
 * Builds a database file path under the app's data directory in a DatabaseCache folder, named
 * after the user, or the fixed name user when the user is null or empty. A null context throws
 * IllegalArgumentException.
 */
package com.veltabex.lib.imsmacklib.db;

import android.content.Context;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.LogUtil;

public class DatabasePathUtil {

    /**
     * 获取用户数据库的路径
     *
     * @param user
     * @return
     */
    public static String getDatabasePath(Context context, String user) {
        LogUtil.info("xiao", "getDatabasePath==" + user);

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(user)) {
            return context.getApplicationInfo().dataDir + "/DatabaseCache/user";
        } else {
            return context.getApplicationInfo().dataDir + "/DatabaseCache/" + user;
        }
    }

}
