/*
 * Runs a code-scanning screen that decodes either the live camera preview or a picked photo and
 * hands the text to the subclass's handleResult. getBaseView binds the views, showBase builds the
 * inactivity timer and beep manager and starts the scan line, and removeBaseView wires the
 * buttons, so getBaseView must run before the other two. Each onResume makes a new CameraManager
 * and opens it through initCamera, at once or from surfaceCreated, and onPause tears it down.
 * Camera results arrive in handleDecode, photo results as a what 200 message in handleMessage.
 */
package com.zenvirix.huahansoftqrcodeutils.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.google.zxing.Result;
import com.albetia.hhbaseutils.DialogBuilder;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.PhotoSelectActivity;
import com.zenvirix.huahansoftqrcodeutils.R;
import com.zenvirix.huahansoftqrcodeutils.camera.CameraManager;
import com.zenvirix.huahansoftqrcodeutils.utils.BeepManager;
import com.zenvirix.huahansoftqrcodeutils.utils.CaptureActivityHandler;
import com.zenvirix.huahansoftqrcodeutils.utils.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Scans codes with the camera preview or decodes a picked photo; the decoded text is passed to
 * {@link #handleResult(String)}.
 */
public abstract class CaptureActivity extends PhotoSelectActivity implements SurfaceHolder.Callback {

    static String TAG = "CaptureActivity";


    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide between opening
     * the camera at once and waiting for the callback.
     */
    private boolean hasSurface = false;

    private InactivityTimer inactivityTimer;

    private BeepManager beepManager;

    private SurfaceView surfaceView = null;
    private RelativeLayout container;

    CameraManager cameraManager;

    private CaptureActivityHandler handler;

    private RelativeLayout cropView;

    /**
     * Crop area in camera screen-resolution coordinates; null until initCamera computes it.
     */
    private Rect framingRect = null;
    private ToggleButton flashlightToggle;
    private Button photoButton;
    private ImageView scanLine;
    /**
     * Torch state flipped by FlashlightToggleListener; it starts false and nothing here resets it
     * on pause or resume.
     */
    boolean flashOn;

    /**
     * Shows a non-cancelable dialog whose positive and negative buttons both dismiss it and finish
     * the activity.
     */
    private void showCameraError() {
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        dialogBuilder.setMessage(getString(R.string.scan_camera_open_failed));
        dialogBuilder.setPositiveListener(new CameraErrorConfirmListener(this));
        dialogBuilder.setNegativeListener(new CameraErrorDismissListener(this));
        dialogBuilder.setCancelable(false);
        dialogBuilder.create().show();
    }

    /**
     * Reads the status bar height resource id by reflection on the platform's internal dimen class
     * and converts it to pixels; any failure yields 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Maps the crop view's position in the container onto camera screen-resolution coordinates
    private void calculateFramingRect() {
        // The axes are crossed: container widths scale to resolution y and heights to resolution
        // x. If the container is not laid out yet (width 0), the division throws
        // ArithmeticException, and initCamera reports it as a camera error.
        int height = cameraManager.getScreenResolution().y;
        int width = cameraManager.getScreenResolution().x;

        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // The status bar height is taken off the window y; when the lookup fails it is 0 and the
        // window y is used unchanged.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();

        // Example: resolution x 1920 and y 1080, container 1080 wide and 1700 tall; a crop at left
        // 140, top 300 gives x = 140*1080/1080 = 140 and y = 300*1920/1700 = 338 after integer
        // division.
        int x = cropLeft * height / containerWidth;
        int y = cropTop * width / containerHeight;

        int scaledCropWidth = cropWidth * height / containerWidth;
        int scaledCropHeight = cropHeight * width / containerHeight;

        framingRect = new Rect(x, y, x + scaledCropWidth, y + scaledCropHeight);
    }

    /**
     * Slides the scan line from the top to 90% of its parent's height every 4.5 seconds, jumping
     * back to the top each cycle, with no end.
     */
    private void startScanLineAnimation() {
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        translate.setDuration(4500);
        translate.setRepeatCount(Animation.INFINITE);
        translate.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(translate);
    }

    /**
     * Each call starts its own thread; the result comes back through handleMessage with what 200.
     */
    private void decodeFromPath(String filePath) {
        new Thread(new QrDecodeRunnable(this, filePath)).start();
    }

    @Override
    protected void initContent() {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initContent();
    }

    /**
     * This is null while paused and until initCamera opens the camera.
     */
    public Handler getHandler2() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onPhotosSelected(ArrayList<String> photoList) {
        // Only the first picked path is decoded; the list must not be empty, or get(0) throws.
        String filePath = photoList.get(0);
        decodeFromPath(filePath);
    }

    @Override
    public void removeBaseView() {
        // Needs the button fields set by getBaseView first, or these calls throw
        // NullPointerException.
        flashlightToggle.setOnClickListener(new FlashlightToggleListener(this));
        photoButton.setOnClickListener(new PhotoPickClickListener(this));
    }

    @Override
    public boolean isEmpty() {
        setTitleRes(R.string.scan);
        setState(LoadState.SUCCESS);
        return true;
    }

    @Override
    protected void onDestroy() {
        // inactivityTimer is created in showBase, so this assumes showBase has run.
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // The decode handler stops before the camera closes. It is set to null so that initCamera
        // builds a new one on resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.close();
        // When a surface exists the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh CameraManager each time, because onPause closed the previous one.
        cameraManager = new CameraManager(getApplication());
        SurfaceHolder holder = surfaceView.getHolder();
        // With a surface already live the camera opens here; otherwise opening waits for
        // surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        inactivityTimer.onResume();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; initCamera then throws IllegalStateException.
        if (holder == null) {
            LogUtils.d(TAG, "surfaceCreated==");
        }
        // This guards against a second open; initCamera also returns early if the camera is
        // already open.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // Only the preview stops here; the camera itself is closed in onPause.
        cameraManager.stopPreview();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override
    public void showBase() {
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        startScanLineAnimation();
    }

    @Override
    public View getBaseView() {
        View view = View.inflate(getContext(), R.layout.activity_capture, null);
        surfaceView = findViewById(view, R.id.capture_preview);
        container = findViewById(view, R.id.capture_container);
        cropView = findViewById(view, R.id.capture_crop_view);
        scanLine = findViewById(view, R.id.capture_scan_line);
        flashlightToggle = findViewById(view, R.id.capture_flashlight);
        photoButton = findViewById(view, R.id.capture_scan_photo);
        return view;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        LogUtils.d(TAG, "initCamera==");
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only once per resume, after the driver is open; onPause sets it
            // back to null.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            calculateFramingRect();
        } catch (IOException ioe) {
            LogUtils.i(TAG, "initCamera==" + ioe);
            showCameraError();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }


    /**
     * Entry point for camera results: the text is trimmed of surrounding whitespace before it
     * reaches handleResult, unlike photo results in handleMessage.
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String text = rawResult.getText();
        handleResult(text.trim());
    }

    protected abstract void handleResult(String qrCode);

    @Override
    public void dismiss2() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Any message dismisses the current dialog; only what 200, sent by the photo decoding
        // thread, delivers a result.
        DialogManager.getInstance().dismissDialog();
        if (msg.what == 200) {
            handleResult(msg.obj.toString());
        }
    }
}
