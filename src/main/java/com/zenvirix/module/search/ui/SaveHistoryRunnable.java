/*
 * Background task that clears all stored history under the intent's "mark" key and posts message
 * 2, which HistoryHandler answers by emptying pendingKeywords and hiding the tags.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 清除历史的子线程
 */
class SaveHistoryRunnable implements Runnable {

    final SearchNewActivity activity;

    SaveHistoryRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.context);
        // If the extra is absent, the key defaults to "1".
        dao.clearHistory(activity.getIntent().getIntExtra("mark", 1) + "");
        Message msg = Message.obtain();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
