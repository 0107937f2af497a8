/*
 * Each frame starts a new thread. The preview size is read from the camera at call time, because
 * the raw bytes carry no dimensions of their own.
 */
package com.zenvirix.jiaotadian.ui;

import android.hardware.Camera;

/**
 * Takes the one preview frame captureImage asks for and turns it into the picture off the main
 * thread (PreviewRotateTask).
 */
class PictureCallbackHandler implements Camera.PreviewCallback {
    final TakePictureActivity activity;

    PictureCallbackHandler(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        new Thread(new PreviewRotateTask(this, camera.getParameters().getPreviewSize(), data)).start();
    }
}
