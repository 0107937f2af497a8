/*
 * Background job that performs a goods operation chosen by page.requestAction and posts the
 * outcome to the page's handler. Actions 2, 4 and 6 set the shelf state to "0", "1" and "-1", and
 * action 5 deletes the goods. Any other action leaves operationResult holding its previous value.
 * The response code then selects the message: 100 gives 3, 1 gives 6, 2 gives 7, -3 gives 8 and
 * -33 gives 9.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;

class SubmitTask implements Runnable {
    final GoodsListFragment3 page;
    final String goodsId;

    SubmitTask(GoodsListFragment3 page, String goodsId) {
        this.page = page;
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        if (page.requestAction == 2) {
            page.operationResult = GoodsApi.setGoodsShelves(page.businessId, goodsId, "0");
        } else if (page.requestAction == 4) {
            page.operationResult = GoodsApi.setGoodsShelves(page.businessId, goodsId, "1");
        }  else if (page.requestAction == 5) {
            page.operationResult = GoodsApi.deleteBusinessGoods(page.businessId, goodsId);
        } else if (page.requestAction == 6) {
            page.operationResult = GoodsApi.setGoodsShelves(page.businessId, goodsId, "-1");
        }

        Message msg = Message.obtain();
        // An empty result gives code 4 with no text, so the handler shows its default failure
        // toast.
        if (!TextUtils.isEmpty(page.operationResult)) {
            int code = JsonParser.getCode(page.operationResult);
            if (code == 100) {
                msg.what = 3;
            } else if (code == 1) {
                msg.what = 6;
            } else if (code == 2) {
                msg.what = 7;
            } else if (code == -3){
                msg.what = 8;
            } else if (code == -33){
                msg.what = 9;
            } else {
                // Any other code also gives 4, with the response's "msg" field as the toast text;
                // for example, code 0 with a msg field shows that text.
                msg.what = 4;
                msg.obj = JsonParser.optStringField(page.operationResult, "msg");
            }
        } else {
            msg.what = 4;
        }
        page.handler.sendMessage(msg);
    }
}
