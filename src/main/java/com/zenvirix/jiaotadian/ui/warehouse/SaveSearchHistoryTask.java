/*
 * Stores the trimmed search text under the mark key, then reloads and reverses the history into
 * historyKeywords.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import d.e.a.c.db.SearchHistoryDao;

import java.util.Collections;

class SaveSearchHistoryTask implements Runnable {

    final SearchWareHouseGoodsActivity activity;

    SaveSearchHistoryTask(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        SearchHistoryDao.getInstance(activity.context).saveHistory(activity.keyEditText.getText().toString().trim(), "" + activity.mark);
        // No message is sent; the refreshed list waits for the next reader of historyKeywords.
        activity.historyKeywords = SearchHistoryDao.getInstance(activity.context).getHistory("" + activity.mark);
        //颠倒列表，最新的搜索词排在前面
        Collections.reverse(activity.historyKeywords);
    }
}
