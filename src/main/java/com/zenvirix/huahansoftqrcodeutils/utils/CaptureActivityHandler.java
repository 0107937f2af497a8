/*
 * Runs the scan loop across two threads: frames go from the camera to a decode thread, which tries
 * to read a code inside the activity's framing rectangle and posts success or failure back to this
 * main-thread handler. Failure requests the next frame; success stops the loop and hands the
 * Result to the activity. The constructor starts the first request, and quitSynchronously must be
 * called to stop preview and end the decode thread.
 */
package com.zenvirix.huahansoftqrcodeutils.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zenvirix.huahansoftqrcodeutils.activity.CaptureActivity;
import com.zenvirix.huahansoftqrcodeutils.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描循环：取一帧预览，在解码线程里识别扫描框内的部分，识别到交给界面，否则再取下一帧
 */
public class CaptureActivityHandler extends Handler {
    private static final int MSG_DECODE = 1;
    private static final int MSG_SUCCEEDED = 2;
    private static final int MSG_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Touched only on the decode thread, and reset after every frame so no state carries from one
     * attempt to the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    /**
     * @param decodeMode 解码的种类（原来的位标记，这里解所有支持的编码）
     */
    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Decode-thread messages go straight to decode, which returns true to mark them handled.
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    private boolean decode(Message msg) {
        byte[] data = (byte[]) msg.obj;
        int width = msg.arg1;
        int height = msg.arg2;
        Rect rect = activity.getFramingRect();
        Result result = null;
        try {
            // Without a framing rectangle the whole frame is read; with one, only that region. A
            // region that does not fit the frame throws IllegalArgumentException, handled like a
            // frame with no code.
            PlanarYUVLuminanceSource source = rect == null
                    ? new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
                    : new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // 这一帧没有识别到
        } finally {
            reader.reset();
        }
        // Exactly one reply goes back per frame, so at most one frame request is in flight at a
        // time.
        if (result != null) {
            obtainMessage(MSG_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_FAILED).sendToTarget();
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies after a success or after quitSynchronously are ignored, so handleDecode runs at
        // most once.
        if (!running) {
            return;
        }
        if (msg.what == MSG_SUCCEEDED) {
            running = false;
            activity.handleDecode((Result) msg.obj, null);
        } else if (msg.what == MSG_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /**
     * 停止扫描并等解码线程结束
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        // join waits at most 500 ms; a decode still running after that posts a reply that running
        // makes the main thread ignore.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies already queued on the main thread.
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }
}
