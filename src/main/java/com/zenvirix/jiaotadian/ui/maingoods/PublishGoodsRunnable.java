/*
 * Sends the apply-for-shelves request for the result screen's goodsId off the main thread. It then
 * reports either the success code or the failure code through the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.UserUtils;

class PublishGoodsRunnable implements Runnable {
    final PublishGoodsResultActivity activity;

    PublishGoodsRunnable(PublishGoodsResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A blocking network call, passing the current user id, the item id and the flag "1".
        String json = GoodsApi.setGoodsShelves(UserUtils.getUserId(activity.cxt), activity.goodsId,
                "1");
        Message msg = Message.obtain();
        if (!TextUtils.isEmpty(json)) {
            int code = JsonParser.getCode(json);
            // Server codes 100, 1 and 2 all count as success; any other code, or an empty
            // response, is reported as a failure.
            if (code == 100 || code == 1 || code == 2) {
                msg.what = activity.msgSuccess;

            } else {
                msg.what = activity.msgFailure;
            }
        } else {
            msg.what = activity.msgFailure;
        }
        // Always sends exactly one message, so the progress dialog is always dismissed.
        activity.handler.sendMessage(msg);
    }
}
