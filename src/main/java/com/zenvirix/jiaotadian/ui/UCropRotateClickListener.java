/*
 * Rotates the image in the crop activity by 90 degrees on each tap, so four taps return it to its
 * start.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class UCropRotateClickListener implements View.OnClickListener {
    final UCropActivity activity;

    UCropRotateClickListener(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rotateImage(90);
    }
}
