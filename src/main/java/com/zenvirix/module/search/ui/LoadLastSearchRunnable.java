/*
 * Background task that fetches the saved search from ApiClient2. A non-empty reply is parsed into
 * a TagResult stored on the activity and answered with message 6; otherwise message 7 is sent, and
 * HistoryHandler then shows the tags or resets hot search.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.TagResult;

/**
 * 读取上次搜索
 */
class LoadLastSearchRunnable implements Runnable {

    final SearchNewActivity activity;

    LoadLastSearchRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        String saveSearchResult = ApiClient2.getSavedSearch();
        // TextUtils.isEmpty treats both null and "" as no saved search.
        if (!TextUtils.isEmpty(saveSearchResult)) {
            TagResult tagResult = new TagResult(saveSearchResult);
            tagResult.parseTags();
            activity.searchResultItem = tagResult;
            message.what = 6;
        } else {
            message.what = 7;
        }
        activity.handler.sendMessage(message);
    }
}
