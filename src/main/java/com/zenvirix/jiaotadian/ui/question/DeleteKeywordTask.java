package com.zenvirix.jiaotadian.ui.question;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

/**
 * Deletes one history entry from storage and hands its keyword to the handler with code 3, which
 * takes it out of the list.
 */
class DeleteKeywordTask implements Runnable {
    final QuestionAnswerSearchActivity activity;
    final String keyword;

    DeleteKeywordTask(QuestionAnswerSearchActivity activity, int i) {
        this.activity = activity;
        // Read at the tap, on the main thread, from the rows shown, so storage and list lose the
        // keyword the user tapped.
        keyword = activity.historyAdapter.getItem(i);
    }

    @Override
    public void run() {
        SearchHistoryDao.getInstance(activity.context).deleteHistory(keyword, activity.recordType);
        Message message = Message.obtain();
        message.what = 3;
        message.obj = keyword;
        activity.handler.sendMessage(message);
    }
}
