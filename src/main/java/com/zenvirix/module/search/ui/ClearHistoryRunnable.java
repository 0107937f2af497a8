/*
 * Background task that deletes all stored search history for the key taken from the intent's
 * "mark" extra. It then posts message 2 through the activity so the UI can react.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 清空历史的子线程
 */
class ClearHistoryRunnable implements Runnable {
    final SearchIndexActivity activity;

    ClearHistoryRunnable(SearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.getPageContext());
        // The int extra becomes a string key, so a missing extra gives "-1".
        dao.clearHistory("" + activity.getIntent().getIntExtra("mark", -1));
        Message msg = activity.getNewMessage();
        msg.what = 2;
        activity.sendHandlerMessage(msg);
    }
}
