/*
 * Handles a tap on the photo in VinCheckActivity by closing any TakePictureActivity held in
 * ActivityStack and then opening a new one, so a retake starts from a fresh camera screen.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;

import app.common.ActivityNavigator;

class TakePictureClickListener implements View.OnClickListener {
    final VinCheckActivity activity;

    TakePictureClickListener(VinCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(TakePictureActivity.class);
        ActivityNavigator.start(activity.context, TakePictureActivity.class);
    }
}
