/*
 * Flips the camera torch each time the flashlight button is clicked, keeping the on/off state in
 * the activity's flashOn field, which starts false.
 */
package com.zenvirix.huahansoftqrcodeutils.activity;

import android.view.View;

class FlashlightToggleListener implements View.OnClickListener {
    final CaptureActivity activity;

    FlashlightToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flashOn) {
            activity.cameraManager.setTorch(false);
            activity.flashOn=false;
        } else {
            activity.cameraManager.setTorch(true);
            activity.flashOn=true;
        }
    }
}
