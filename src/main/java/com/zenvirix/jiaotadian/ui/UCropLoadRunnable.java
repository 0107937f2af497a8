package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.model.VinResponse;
import com.zenvirix.jiaotadian.api.TextSanitizer;

/**
 * Sends the cropped picture at the path for VIN recognition and posts what 10 on success and 11 on an empty reply, a non-100
 * code, an empty VIN or failure.
 */
class UCropLoadRunnable implements Runnable {
    final UCropActivity activity;
    final String imagePath;
    final Message message;

    UCropLoadRunnable(UCropActivity uCropActivity, String imagePath, Message message) {
        this.activity = uCropActivity;
        this.imagePath = imagePath;
        this.message = message;
    }

    @Override
    public void run() {
        int what;
        String response = TextSanitizer.recognize(this.imagePath);
        if (TextUtils.isEmpty(response)) {
            this.message.what = 11;
        } else {
            VinResponse vinResponse = new VinResponse(response);
            if (vinResponse.getCode() == 100) {
                vinResponse.parseVin();
                this.activity.vinResponse = vinResponse;
                if (TextUtils.isEmpty(this.activity.vinResponse.getVin()) || !this.activity.vinResponse.isSuccess()) {
                    what = 11;
                } else {
                    what = 10;
                }
                this.message.what = what;
            } else {
                this.message.what = 11;
            }
        }
        // The message object passed in is reused, so each runnable sends it once.
        this.activity.handler.sendMessage(this.message);
    }
}
