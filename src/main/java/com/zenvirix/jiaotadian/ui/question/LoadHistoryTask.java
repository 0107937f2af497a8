/*
 * Reads the saved search history for the activity's recordType and reverses the stored order in
 * place. It then puts that list into activity.searchHistory and sends message code 1 so the
 * handler rebuilds the history list.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

import java.util.Collections;

class LoadHistoryTask implements Runnable {
    final QuestionAnswerSearchActivity activity;

    LoadHistoryTask(QuestionAnswerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.searchHistory = SearchHistoryDao.getInstance(activity.context).getHistory(activity.recordType + "");
        Collections.reverse(activity.searchHistory);
        Message message = Message.obtain();
        message.what = 1;
        activity.handler.sendMessage(message);

    }
}
