/*
 * Fetches hot-sale data for activity.categoryId through GoodsApi and posts what 0 or 1 to
 * activity.handler, the codes that GoodsSaleListHandler switches on.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.shop.CategoryDetail;

class GoodsSaleListLoader implements Runnable {
    final GoodsSaleListActivity activity;

    GoodsSaleListLoader(GoodsSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = GoodsApi.getHotSaleByCategory(activity.categoryId);
        CategoryDetail resultObj = new CategoryDetail(result);
        int code = resultObj.getCode();
        if (code == 100) {
            resultObj.parseJson();
            // activity.category is set before the message is sent, so the success branch can read
            // it. On failure it is left as it was, and the server message goes in msg.obj.
            activity.category = resultObj;
            msg.what = 0;
        } else {
            msg.obj = resultObj.getMessage();
            msg.what = 1;
        }
        activity.handler.sendMessage(msg);
    }
}
