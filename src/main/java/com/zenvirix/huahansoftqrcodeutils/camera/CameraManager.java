/*
 * Wraps one android.hardware.Camera behind synchronized methods: openDriver opens it if needed and
 * starts preview on a surface, requestPreviewFrame delivers a single frame to a Handler, and
 * stopPreview and close wind it down. The previewing flag records whether preview has started
 * since the last stop; frame requests and stopPreview do nothing while it is false. close must be
 * called to release the camera, and a later openDriver opens it again.
 */
package com.zenvirix.huahansoftqrcodeutils.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机：打开、预览、闪光灯，按需取一帧预览数据交给解码
 */
public class CameraManager {
    private final Context context;
    private Camera camera;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 屏幕分辨率
     */
    public Point getScreenResolution() {
        return new Point(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开相机并在surfaceHolder上开始预览，打不开时抛IOException
     */
    public synchronized void openDriver(SurfaceHolder surfaceHolder) throws IOException {
        if (camera == null) {
            // Camera.open opens the first back-facing camera and returns null when the device has
            // none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // Rotates only what is shown on the surface; the frame bytes sent to requestPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
        previewing = true;
    }

    /**
     * 预览的下一帧交给handler，消息what为message，obj为帧数据，arg1/arg2为宽高
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // One-shot: each call yields at most one frame, so a scanning loop must ask again
            // after every frame.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                // The byte array carries no dimensions, so the current preview size is sent as
                // arg1 and arg2.
                handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void close() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}
