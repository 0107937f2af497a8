/*
 * Handles the negative button of the camera-failure dialog the same way as the confirm listener:
 * dismiss the dialog, then finish the capture activity.
 */
package com.zenvirix.huahansoftqrcodeutils.activity;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CameraErrorDismissListener implements DialogViewListener {
    final CaptureActivity activity;

    CameraErrorDismissListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
