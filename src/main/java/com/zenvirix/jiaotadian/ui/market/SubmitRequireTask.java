/*
 * Sends the requirement text to the server and reports the outcome to the edit screen's handler.
 * Success becomes message 1 and any other result message 2, each carrying the response code and
 * message.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import app.cart.CartApi;

class SubmitRequireTask implements Runnable {
    final EditCustomizeRequireActivity activity;
    final String content;

    SubmitRequireTask(EditCustomizeRequireActivity requireActivity, String text) {
        activity = requireActivity;
        content = text;
    }

    @Override
    public void run() {
        // The call runs synchronously on whatever thread executes this task, and the current field
        // text is trimmed before it is sent.
        String result = CartApi.updateRemark(
                content,
                activity.fromSource,
                activity.contentEdit.getText().toString().trim()
        );
        int code = JsonParser.getResponseCode(result);
        String text = ResponseHandler.getResponseMessage(result);
        // Only response code 100 counts as success; any other code goes to message 2.
        if (100 == code) {
            ResponseHandler.sendHandlerMessage(activity.getHandler(), 1, code, text);
        } else {
            ResponseHandler.sendHandlerMessage(activity.getHandler(), 2, code, text);
        }
    }
}
