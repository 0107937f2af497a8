/*
 * Crop result callback. A finished crop passes the output uri, offsets and size, plus the crop
 * view's target aspect ratio, to saveCroppedImage. A failure goes to handleCropError and then
 * closes the activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

class UCropCallback implements BitmapCropCallback {
    final UCropActivity activity;

    UCropCallback(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override
    public void onBitmapCropped(Uri uri, int offsetX, int offsetY, int width, int height) {
        this.activity.saveCroppedImage(uri, this.activity.gestureImageView.getTargetAspectRatio(), offsetX, offsetY, width, height);
    }

    @Override
    public void onCropFailure(Throwable th) {
        this.activity.handleCropError(th);
        this.activity.finish();
    }
}
