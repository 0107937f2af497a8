/*
 * Sends the image at imagePath to TextSanitizer.recognize and reports the outcome on the message
 * it was given: what 0 for a usable VIN and what 1 for everything else. The parsed response is
 * stored on the activity before the message goes to activity.handler, so ImageCropHandler can read
 * it.
 */
package com.zenvirix.jiaotadian.ui.image;

import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.api.TextSanitizer;

class RecognizeVinTask implements Runnable {
    final ImageCropActivity activity;
    final String imagePath;
    final Message message;

    RecognizeVinTask(ImageCropActivity activity, String imagePath, Message message) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.message = message;
    }

    @Override
    public void run() {
        String responseStr = TextSanitizer.recognize(imagePath);
        if (TextUtils.isEmpty(responseStr)) {
            message.what = 1;
        } else {
            VinResponse statusResponse = new VinResponse(responseStr);
            int status = statusResponse.getCode();
            // Only response code 100 is parsed; vinResult is assigned even when the VIN then turns
            // out empty or the response is unsuccessful.
            if (status == 100) {
                statusResponse.parseVin();
                activity.vinResult = statusResponse;
                if (TextUtils.isEmpty(activity.vinResult.getVin()) || !activity.vinResult.isSuccess()) {
                    message.what = 1;
                } else {
                    message.what = 0;
                }
            } else {
                message.what = 1;
            }
        }

        activity.handler.sendMessage(message);
    }
}
