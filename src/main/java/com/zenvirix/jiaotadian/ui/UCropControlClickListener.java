/*
 * Click listener that starts cropping by calling the activity's cropImage method on each tap.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class UCropControlClickListener implements View.OnClickListener {
    final UCropActivity activity;

    UCropControlClickListener(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropImage();
    }
}
