/*
 * The package URI built from this app's package name makes the details-settings intent open this
 * app's own page. The dialog is dismissed before leaving.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 手动授权：打开本应用的系统设置页，回到启动页时 onResume 再检查权限
 */
class GrantPermissionClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    GrantPermissionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
