/*
 * Background task that deletes one stored keyword, picked by position in activity.historyKeywords,
 * under the key from the intent's "mark" extra. It then posts message 3 with that position in
 * arg1, so the handler can drop the same index.
 */
package com.zenvirix.module.search.ui;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * 删除某一历史标签任务
 */
class RemoveHistoryRunnable implements Runnable {

    final SearchIndexActivity activity;
    final int position;

    RemoveHistoryRunnable(SearchIndexActivity activity, int itemIndex) {
        this.activity = activity;
        this.position = itemIndex;
    }

    @Override
    public void run() {
        SearchHistoryDao dao = SearchHistoryDao.getInstance(activity.getPageContext());
        // position must be a valid index into historyKeywords, or get throws
        // IndexOutOfBoundsException.
        String keyword = activity.historyKeywords.get(position);
        dao.deleteHistory(keyword, "" + activity.getIntent().getIntExtra("mark", -1));
        Message msg = activity.getNewMessage();
        msg.what = 3;
        msg.arg1 = position;
        activity.sendHandlerMessage(msg);
    }
}
