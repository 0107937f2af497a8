/*
 * Fetches the flash-sale list for the current user on a worker thread. It stores the parsed items
 * on the activity and then posts code 1 for success or 2 for failure to activity.handler.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.util.UserUtils;

class PanicBuyingLoadTask implements Runnable {
    final PanicBuyingActivity activity;

    PanicBuyingLoadTask(PanicBuyingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The user id is stored on the activity's pendingMessage field and then sent to the API.
        activity.pendingMessage = UserUtils.getUserId(activity.context);
        Message msg = Message.obtain();
        String result = HomeApi.getSeckillList(activity.pendingMessage);
        if (!TextUtils.isEmpty(result)) {
            FlashSaleSession session = new FlashSaleSession(result);
            // Only server code 100 counts as success. The list is parsed from a second
            // FlashSaleSession built on the same JSON.
            if (session.getCode() == 100) {
                activity.seckillItems = new FlashSaleSession(result).parseList();
                msg.what = 1;
            } else {
                msg.what = 2;
                msg.obj = session.getMessage();
            }
        } else {
            // An empty response sends code 2 with no obj, so the handler shows its generic error.
            msg.what = 2;
        }
        // seckillItems is assigned before this send, so setupTabs can read it.
        activity.handler.sendMessage(msg);
    }
}
