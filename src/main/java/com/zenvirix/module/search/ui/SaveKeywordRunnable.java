/*
 * Background task that saves the trimmed search-box text under activity.mode, then reloads that
 * mode's history into pendingKeywords in reversed order. It posts no message, so nothing is
 * redrawn from here.
 */
package com.zenvirix.module.search.ui;

import java.util.Collections;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 保存搜索关键字并重新加载历史的子线程
 */
class SaveKeywordRunnable implements Runnable {

    final SearchNewActivity activity;

    SaveKeywordRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.context);
        dao.saveHistory(activity.keyEditText.getText().toString().trim(), activity.mode + "");
        activity.pendingKeywords = SearchHistoryDao.getInstance(activity.context).getHistory(activity.mode + "");
        Collections.reverse(activity.pendingKeywords);
    }
}
