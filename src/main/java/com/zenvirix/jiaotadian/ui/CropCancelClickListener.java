/*
 * Closes the cropper activity when its view is clicked, without cropping or sending anything.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class CropCancelClickListener implements View.OnClickListener {
    final CropperActivity activity;

    CropCancelClickListener(CropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
