/*
 * Fetches share text with TextSanitizer.fetch(), keeps the parsed reply on the activity as
 * vinInfo, and sends what 6 for code 100 or what 7 for any other code.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Message;

import com.zenvirix.jiaotadian.api.TextSanitizer;
import com.zenvirix.jiaotadian.data.DeleteResponse;

/**
 * 获取分享内容；
 */
class LoadShareInfoRunnable implements Runnable {
    final VinActivity activity;
    LoadShareInfoRunnable(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = Message.obtain();
        String resultString = TextSanitizer.fetch();
        // Set before sending, because handler case 6 shares vinInfo's result text.
        activity.vinInfo = new DeleteResponse(resultString);
        if (activity.vinInfo.getCode() == 100) {
            message.what=6;
        } else {
            message.what=7;
        }
        activity.uiHandler.sendMessage(message);
    }
}
