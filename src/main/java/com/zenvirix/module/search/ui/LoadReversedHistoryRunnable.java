/*
 * Background task that loads the stored history for activity.mode into pendingKeywords, reverses
 * it, and posts message 0 so HistoryHandler merges it into historyList and redraws the tags.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;

import java.util.Collections;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 加载搜索历史
 */
class LoadReversedHistoryRunnable implements Runnable {

    final SearchNewActivity activity;

    LoadReversedHistoryRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.context);
        activity.pendingKeywords = dao.getHistory(activity.mode + "");
        // The list is reversed in place before the handler sees it, e.g. [a, b, c] becomes [c, b,
        // a].
        Collections.reverse(activity.pendingKeywords);
        Message msg = Message.obtain();
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
