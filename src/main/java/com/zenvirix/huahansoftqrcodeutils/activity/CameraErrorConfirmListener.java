/*
 * Ends the capture screen when the positive button of its camera-failure dialog is pressed: the
 * dialog is dismissed first, then the activity finishes.
 */
package com.zenvirix.huahansoftqrcodeutils.activity;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class CameraErrorConfirmListener implements DialogViewListener {
    final CaptureActivity activity;

    CameraErrorConfirmListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogViewClick(Dialog dialog, View v) {
        dialog.dismiss();
        activity.finish();
    }
}
