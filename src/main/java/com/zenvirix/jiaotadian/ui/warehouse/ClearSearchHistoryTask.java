/*
 * Runs on a worker thread started by clearHistory. It deletes rows through SearchHistoryDao and
 * then reports back through the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * Clears stored search history for the current mark, then posts what=2 so the UI is emptied.
 */
class ClearSearchHistoryTask implements Runnable {
    final SearchWareHouseGoodsActivity activity;

    ClearSearchHistoryTask(SearchWareHouseGoodsActivity searchWareHouseGoodsActivity) {
        this.activity = searchWareHouseGoodsActivity;
    }

    @Override
    public void run() {
        // History is kept separately for each mark: the one the screen was opened with.
        String mark = activity.mark;
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.context);
        // Concatenating with "" passes the text "null" rather than null when mark is missing.
        dao.clearHistory("" + mark);
        Message msg = Message.obtain();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
