package com.zenvirix.jiaotadian.ui.question;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * Deletes one history entry by position, first from storage and then from the list, and notifies
 * the handler with code 3.
 */
class DeleteKeywordTask implements Runnable {
    final QuestionAnswerSearchActivity activity;
    final int position;

    DeleteKeywordTask(QuestionAnswerSearchActivity activity, int i) {
        this.activity = activity;
        position = i;
    }

    @Override
    public void run() {
        // The entry is read by position before removal, so storage and list lose the same keyword.
        SearchHistoryDao.getInstance(activity.context).deleteHistory(activity.searchHistory.get(position), activity.recordType);
        activity.searchHistory.remove(position);
        Message message = Message.obtain();
        message.what = 3;
        activity.handler.sendMessage(message);
    }
}
