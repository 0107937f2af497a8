/*
 * Dismisses the dialog first so it is not left attached to the activity that finish then closes.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.DialogInterface;

/**
 * 不授权：关闭启动页，应用退出
 */
class CancelPermissionClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    CancelPermissionClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
