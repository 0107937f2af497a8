/*
 * Runtime-permission helpers built on getDeniedPermissions, which checks each permission with
 * ContextCompat and keeps the ungranted ones in input order. The boolean checks and
 * requestPermissions derive from it, and many public methods are aliases that forward unchanged.
 * showPermissionDialog covers the step after a refusal by sending the user to the app's system
 * settings page.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.albetia.hhbaseutils.model.ToggleState;
import com.albetia.hhbaseutils.permission.PermissionNames;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查、申请与被拒后的提示
 */
public class PermissionUtils {

    /**
     * 未授予的权限
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // An empty array yields an empty list, so hasPermissions returns true for it.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static List<String> getUngrantedPermissions(Context context, String[] permissions) {
        return getDeniedPermissions(context, permissions);
    }

    /**
     * 每个权限一项，与permissions同序：flag为true表示已授予，label为权限名
     */
    public static List<ToggleState> getPermissionStates(Activity activity, String[] permissions) {
        List<ToggleState> states = new ArrayList<>();
        for (String permission : permissions) {
            ToggleState state = new ToggleState();
            state.setLabel(permission);
            // Checked against activity, unlike the other checks, which use a context.
            state.setFlag(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            states.add(state);
        }
        return states;
    }

    /**
     * 是否全部已授予
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // True only when every permission is granted; e.g. two granted and one denied gives false.
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    /**
     * 是否缺少其中任一权限
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        return !hasPermissions(context, permissions);
    }

    public static boolean lacksPermission(Context context, String[] permissions) {
        return lacksPermissions(context, permissions);
    }

    public static boolean isPermissionDenied(Context context, String[] permissions) {
        return lacksPermissions(context, permissions);
    }

    public static boolean isDenied(Context context, String[] permissions) {
        return lacksPermissions(context, permissions);
    }

    /**
     * 申请未授予的权限，结果回到activity的onRequestPermissionsResult
     */
    public static void requestPermissions(Activity activity, Context context, String[] permissions) {
        // Checks with context but requests through activity, which receives the result.
        List<String> denied = getDeniedPermissions(context, permissions);
        // When everything is already granted, no request is made and onRequestPermissionsResult is
        // not called at all.
        if (!denied.isEmpty()) {
            // The request code is PermissionNames.initialValue, so onRequestPermissionsResult
            // should compare against that value.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), PermissionNames.initialValue);
        }
    }

    /**
     * 提示权限被拒绝，可跳转到应用设置页打开权限
     */
    public static void showPermissionDialog(final Activity activity, Context context, String message) {
        // The AlertDialog is built from context, which must be an activity context; the negative
        // button has no listener and only dismisses.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.hh_cancel, null)
                .setPositiveButton(R.string.hh_go_setting, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI opens the details screen for this app. The user's choice
                    // there is not reported back, so callers recheck with hasPermissions
                    // afterwards.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .show();
    }

    public static void showPermissionDeniedDialog(Activity activity, Context context, String message) {
        showPermissionDialog(activity, context, message);
    }

    public static void handlePermissionsDenied(Activity activity, Context context, String message) {
        showPermissionDialog(activity, context, message);
    }

    public static void showPermissionTip(Activity activity, Context context, String message) {
        showPermissionDialog(activity, context, message);
    }
}
