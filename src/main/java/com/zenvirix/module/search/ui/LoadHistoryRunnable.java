/*
 * Background task that reads the stored keywords for activity.mode into activity.historyKeywords,
 * then signals message 0 through the activity. The size is logged only after that signal has been
 * sent.
 */
package com.zenvirix.module.search.ui;

import android.util.Log;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 加载历史数据的子线程
 */
class LoadHistoryRunnable implements Runnable {
    final SearchIndexActivity activity;

    LoadHistoryRunnable(SearchIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.getPageContext());
        activity.historyKeywords = dao.getHistory("" + activity.mode);
        activity.sendHandlerMessage(0);
        Log.i("SearchIndex", "list.size ==" + activity.historyKeywords.size());
    }
}
