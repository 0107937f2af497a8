/*
 * Builds the same details-settings intent as GrantPermissionClickListener, with a package URI
 * naming this app. Nothing here checks the permission again after the user comes back from
 * settings.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "手动授权": closes the dialog and opens the app's settings page, where the denied storage
 * permission can be granted by hand.
 */
class ManualAuthorizeListener implements DialogInterface.OnClickListener {
    final LookBigImageActivity activity;

    ManualAuthorizeListener(LookBigImageActivity activity) {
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
