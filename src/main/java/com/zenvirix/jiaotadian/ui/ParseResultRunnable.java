/*
 * what starts at 1 and becomes 0 only when the answer is non-empty, its code is 100, a VIN is
 * present and isSuccess holds. An empty answer also gives 1.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.api.VinApi;

/**
 * Sends the Base64 picture for VIN recognition and posts 0 (VIN read) or 1 to the camera screen's
 * handler; the result is kept in recognizeResult before the message goes out.
 */
class ParseResultRunnable implements Runnable {
    final TakePictureActivity activity;
    final String base64;
    final Message message;

    ParseResultRunnable(TakePictureActivity activity, String base64, Message message) {
        this.activity = activity;
        this.base64 = base64;
        this.message = message;
    }

    @Override
    public void run() {
        String result = VinApi.recognizeVin(base64);
        message.what = 1;
        if (!TextUtils.isEmpty(result)) {
            VinResponse response = new VinResponse(result);
            if (response.getCode() == 100) {
                // recognizeResult is set whenever code is 100, even if what stays 1, and it is set
                // before sendMessage so the handler can read it.
                activity.recognizeResult = response.parseVin();
                if (!TextUtils.isEmpty(response.getVin()) && response.isSuccess()) {
                    message.what = 0;
                }
            }
        }
        activity.handler.sendMessage(message);
    }
}
