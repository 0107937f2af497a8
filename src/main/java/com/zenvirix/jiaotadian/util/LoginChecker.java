/*
 * Keeps the price-viewing permission flag in its own MMKV instance, "user_permission", apart from
 * the user data that UserUtils stores, and combines it with the login check in UserUtils. The
 * String setter turns the server's flag into an int and passes it to the Integer setter.
 * hasPermission and isShowPrice read the flag back, and clearPermissions wipes only this instance,
 * so login state is left alone.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class LoginChecker {

    public static void setPermissionInfo(Integer permissionInfo) {
        getPermissionStore().encode("user_permission_info", permissionInfo.intValue());
    }

    /**
     * The flag as the server sends it ("1" = may view prices); a non-number counts as 0.
     */
    public static void setPermissionInfo(String permissionInfo) {
        int value;
        try {
            // The trim lets " 1 " count as 1, and a null string fails at trim and lands in the
            // catch as 0.
            value = Integer.parseInt(permissionInfo.trim());
        } catch (Exception e) {
            value = 0;
        }
        setPermissionInfo(Integer.valueOf(value));
    }

    public static boolean isLogin(Context context) {
        return UserUtils.isLoggedIn(context);
    }

    public static boolean isLoggedIn(Context context) {
        return UserUtils.isLoggedIn(context);
    }

    /**
     * Prices show only to a logged-in user allowed to view them.
     */
    public static boolean isShowPrice(Context context) {
        return hasPermission(context);
    }

    private static MMKV getPermissionStore() {
        return MMKV.mmkvWithID("user_permission");
    }

    public static boolean hasPermission(Context context) {
        // Both conditions must hold, so a stored 2, or an unset flag that decodes to the default
        // 0, gives false even for a logged-in user.
        return UserUtils.isLoggedIn(context) && getPermissionStore().decodeInt("user_permission_info",0) == 1;
    }

    public static void clearPermissions() {
        getPermissionStore().clearAll();
    }
}
