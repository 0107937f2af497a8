package com.zenvirix.huahansoftqrcodeutils.activity;

import android.os.Looper;
import android.os.Message;

import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.huahansoftqrcodeutils.utils.QrImageDecoder;

/**
 * Decodes the picked image on a worker thread and posts the result (what = 200) to the activity.
 */
class QrDecodeRunnable implements Runnable {
    final CaptureActivity activity;
    final String text;

    QrDecodeRunnable(CaptureActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Looper.loop at the end runs the messages already queued for any Handler created
        // while decoding, then returns.
        Looper.prepare();
        String result = QrImageDecoder.decode(activity.getContext(),
                text);
        LogUtils.d(CaptureActivity.TAG, "identificationQRCode==" + result);
        Message message = activity.obtainMessage();
        // CaptureActivity.handleMessage checks for 200 before passing obj to handleResult.
        message.what = 200;
        message.obj = result;
        activity.sendMessage(message);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
