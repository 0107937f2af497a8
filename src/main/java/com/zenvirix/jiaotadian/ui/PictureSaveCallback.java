/*
 * Names the file by the current millisecond. try-with-resources closes the stream even when
 * writing fails, and the preview restarts either way, since the Camera API stops it after a
 * picture.
 */
package com.zenvirix.jiaotadian.ui;

import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the picture the test screen took to its cache folder and restarts the preview.
 */
class PictureSaveCallback implements Camera.PictureCallback {
    final TestActivity activity;

    PictureSaveCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }
}
