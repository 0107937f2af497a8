/*
 * The surface callbacks drive the activity's camera field. Creation opens the camera and attaches
 * the preview, a change starts the preview, and destruction stops and releases the camera.
 */
package com.zenvirix.jiaotadian.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the camera on the test screen's preview surface and releases it when the surface goes.
 */
class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final TestActivity activity;

    CameraSurfaceCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open reports a busy or missing camera with a RuntimeException, which is
            // caught below. The field is then not set, and surfaceChanged skips startPreview.
            activity.camera = Camera.open();
            activity.camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (activity.camera != null) {
            activity.camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.camera != null) {
            activity.camera.stopPreview();
            activity.camera.release();
            // Clearing the field makes the null checks skip a released camera.
            activity.camera = null;
        }
    }
}
