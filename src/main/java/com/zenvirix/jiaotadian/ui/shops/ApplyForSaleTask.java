/*
 * Runs off the main thread and sends one message back through the activity.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * Calls setGoodsShelves with "1" for the current user and goods item, then maps the reply to a UI
 * message.
 */
class ApplyForSaleTask implements Runnable {
    private final ShopsGoodsInfoActivity activity;

    ApplyForSaleTask(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A blocking network call with the user id and the activity's goodsId.
        String detailResult = GoodsApi.setGoodsShelves(UserUtils.getUserId(this.activity), this.activity.goodsId, "1");
        // A pooled Message; only what is set, so the handler reads nothing else.
        Message msg = Message.obtain();
        if (!TextUtils.isEmpty(detailResult)) {
            int code = JsonParser.getCode(detailResult);
            // Code 1 sends applySuccessWhat, codes 2 and 100 send applyReviewWhat, and any other
            // code or an empty reply sends applyFailWhat.
            if (code == 1) {
                msg.what = this.activity.applySuccessWhat;
            } else if (code == 2 || code == 100) {
                msg.what = this.activity.applyReviewWhat;
            } else {
                msg.what = this.activity.applyFailWhat;
            }
        } else {
            msg.what = this.activity.applyFailWhat;
        }

        // Code 100, for example, arrives as applyReviewWhat, not applySuccessWhat.
        this.activity.sendHandlerMessage(msg);
    }
}
