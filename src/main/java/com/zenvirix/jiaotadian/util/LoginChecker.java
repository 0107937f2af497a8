package com.zenvirix.jiaotadian.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Permission state lives in its own MMKV instance, "user_permission", which is separate from the
 * user stores.
 */
public class LoginChecker {

    /**
     * A null argument throws when unboxed.
     */
    public static void setPermissionInfo(Integer permissionInfo) {
        getPermissionStore().encode("user_permission_info", permissionInfo.intValue());
    }

    private static MMKV getPermissionStore() {
        return MMKV.mmkvWithID("user_permission");
    }

    /**
     * Both conditions are required: logged in and a stored flag exactly equal to 1. A missing flag
     * reads as 0.
     */
    public static boolean hasPermission(Context context) {
        return UserUtils.isLoggedIn(context) && getPermissionStore().decodeInt("user_permission_info",0) == 1;
    }

    public static void clearPermissions() {
        getPermissionStore().clearAll();
    }
}
