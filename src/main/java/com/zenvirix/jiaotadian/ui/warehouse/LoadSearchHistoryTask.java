/*
 * Reads the search history for the activity's mark, reverses it in place, and only then sends
 * message 0, so the handler sees the list already reordered.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

import java.util.Collections;

class LoadSearchHistoryTask implements Runnable {

    final SearchWareHouseGoodsActivity activity;

    LoadSearchHistoryTask(SearchWareHouseGoodsActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        // The numeric mark becomes the string key.
        activity.historyKeywords = SearchHistoryDao.getInstance(activity.context).getHistory("" + activity.mark);
        //颠倒列表，最新的搜索词排在前面
        Collections.reverse(activity.historyKeywords);

        Message msg = Message.obtain();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
