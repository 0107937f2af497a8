/*
 * Fetches the tag list on a worker thread, parses it into activity.goodsManager and reports the
 * outcome to the search screen's handler with code 6 or 7.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.TagResult;

class LoadLocalGoodsTask implements Runnable {

    final SearchWareHouseGoodsActivity activity;

    LoadLocalGoodsTask(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String json = ApiClient2.getTagList();
        // Null or empty text sends 7 and leaves goodsManager unchanged.
        if (!TextUtils.isEmpty(json)) {
            TagResult tagResult = new TagResult(json);
            tagResult.parseTags();
            activity.goodsManager = tagResult;
            msg.what = 6;
        } else {
            msg.what = 7;
        }
        activity.handler.sendMessage(msg);
    }
}
