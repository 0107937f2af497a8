/*
 * Reads the text typed into the activity's contentEdit, sanitizes it, and posts the parsed result
 * to the activity handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.TextSanitizer;

class VersionCheckTask implements Runnable {
    final FootPadVersionActivity activity;

    VersionCheckTask(FootPadVersionActivity footPadVersionActivity) {
        this.activity = footPadVersionActivity;
    }

    public void run() {
        Message msg = Message.obtain();
        String response = activity.contentEdit.getEditableText().toString().trim();
        response = TextSanitizer.sanitize(response);
        // Empty text after sanitizing posts what = 3 with no obj.
        if (TextUtils.isEmpty(response)) {
            msg.what = 3;
        } else {
            int code = JsonParser.getCode(response);
            // Code 100 posts what = 2 with the alert_msg field; any other code posts what = 3 with
            // the msg field.
            if (code == 100) {
                msg.what = 2;
                msg.obj = JsonParser.optStringField(response, "alert_msg");
            } else {
                msg.obj= JsonParser.optStringField(response, "msg");
                msg.what = 3;
            }
        }
        activity.handler.sendMessage(msg);
    }
}
