/*
 * Runs on the background thread that GoodsSelectFragment starts. It searches goods for the current
 * user and the fragment's keyword, parses the reply, and writes responseResult straight into the
 * fragment. On code 100 it also writes loadedGoods and sends message 1; otherwise it sends message
 * 2 to the fragment's handler.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.GoodsListResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

class LoadTask implements Runnable {
    final GoodsSelectFragment fragment;

    LoadTask(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message message = Message.obtain();

        String uid = UserUtils.getUserId(fragment.context);
        String json = GoodsApi.searchGoods(uid, fragment.keyword, 0, 1);
        GoodsListResponse response = new GoodsListResponse(json);
        response.parse();

        // responseResult is set for both outcomes, while loadedGoods is replaced only on code 100.
        fragment.responseResult = response;
        if (fragment.responseResult.getCode() == 100) {
            message.what = 1;
            fragment.loadedGoods = fragment.responseResult.getGoodsList();
        } else {
            // A failure sends no obj, so ResultHandler shows its default error text.
            message.what = 2;
        }

        fragment.handler.sendMessage(message);
    }
}
