/*
 * Background task that sends the trimmed search text and the user id to GoodsApi.mainSearch and
 * parses the reply into a GoodsListResponse stored as activity.searchData. It posts message 4 when
 * the code is 100 and 5 otherwise, so HistoryHandler either dispatches the data to fragments or
 * refreshes the page.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;
import android.util.Log;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.GoodsListResponse;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 提交搜索业务的 子线程
 */
class SearchRequestRunnable implements Runnable {

    final SearchNewActivity activity;

    SearchRequestRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String result;
        result = GoodsApi.mainSearch(UserUtils.getUserId(activity.context), activity.keyEditText.getText().toString().trim(), 0, 0);
        GoodsListResponse response = new GoodsListResponse(result);
        response.parseAll();
        activity.searchData = response;
        // searchData is assigned before the code check, so even a non-100 reply stays on the
        // activity when refreshPage runs.
        if (activity.searchData.getCode() == 100) {
            message.what = 4;
        } else {
            message.what = 5;
        }
        activity.handler.sendMessage(message);
        // Concatenating with "" logs "null" instead of throwing when result is null.
        Log.e("result", result + "");
    }
}
