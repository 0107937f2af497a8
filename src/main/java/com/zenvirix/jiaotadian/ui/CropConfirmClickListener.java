/*
 * On click, takes the current crop from the activity's crop view and stores the bitmap and its
 * Base64 text on the activity, where CropResultHandler later reads them, then passes the Base64 to
 * cropImage.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.albetia.hhbaseutils.ImageUtils;

class CropConfirmClickListener implements View.OnClickListener {
    final CropperActivity activity;

    CropConfirmClickListener(CropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.croppedBitmap = activity.cropImageView.getCroppedImage();
        activity.base64 = ImageUtils.toBase64(activity.croppedBitmap);
        activity.cropImage(activity.base64);
    }
}
