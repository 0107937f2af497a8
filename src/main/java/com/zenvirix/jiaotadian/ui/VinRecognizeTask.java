/*
 * Worker-thread task that sends the cropped image's Base64 for VIN recognition and reports to
 * cropHandler with the Message it was given: what=0 on success, what=1 otherwise. On code 100 the
 * parsed VinResponse is stored in activity.vinResult, which CropResultHandler reads when it posts
 * the VIN event.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.api.VinApi;

class VinRecognizeTask implements Runnable {
    final CropperActivity activity;
    final String base64;
    final Message message;

    VinRecognizeTask(CropperActivity activity, String base64, Message message) {
        this.activity = activity;
        this.base64 = base64;
        this.message = message;
    }

    @Override
    public void run() {
        String result = VinApi.recognizeVin(base64);
        // A null or empty reply skips parsing and reports failure.
        if (!TextUtils.isEmpty(result)) {
            VinResponse vinResult = new VinResponse(result);
            if (vinResult.getCode() == 100) {
                vinResult.parseVin();
                activity.vinResult = vinResult;
                // Success needs code 100, a non-empty VIN and isSuccess(); any other outcome posts
                // 1.
                if (!TextUtils.isEmpty(activity.vinResult.getVin()) && activity.vinResult.isSuccess()) {
                    message.what = 0;
                } else {
                    message.what = 1;
                }
            } else {
                message.what = 1;
            }
        } else {
            message.what = 1;
        }
        activity.cropHandler.sendMessage(message);
    }
}
