/*
 * Saves the search box's trimmed text as a history entry for recordType, then reloads the stored
 * list and reverses it. It stores that list on the activity and sends message code 1 so the
 * handler redraws the history.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

import java.util.Collections;

class SaveAndLoadHistoryTask implements Runnable {
    final QuestionAnswerSearchActivity activity;

    SaveAndLoadHistoryTask(QuestionAnswerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchHistoryDao.getInstance(activity.context).saveHistory(activity.keyWordsEdit.getText().toString().trim(), activity.recordType + "");
        activity.searchHistory = SearchHistoryDao.getInstance(activity.context).getHistory(activity.recordType + "");
        Collections.reverse(activity.searchHistory);
        Message message = Message.obtain();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
