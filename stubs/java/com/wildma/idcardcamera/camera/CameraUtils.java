// Stand-in for com.wildma.idcardcamera.camera.CameraUtils (IDCardCamera, not served here): opens
// the back camera and keeps it for the preview.
package com.wildma.idcardcamera.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraUtils {

    private static Camera camera;

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** Opens the camera, or returns null when there is none or it is busy. */
    public static Camera openCamera() {
        camera = null;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return camera;
    }

    public static Camera getCamera() {
        return camera;
    }
}
