/*
 * Wipes the stored search history for the activity's recordType and empties the in-memory list. It
 * then sends message code 2 so the handler hides the history views on the handler's own thread.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Message;

import d.e.a.c.db.SearchHistoryDao;

class ClearHistoryTask implements Runnable {
    final DeleteHistoryDialogListener holder;

    ClearHistoryTask(DeleteHistoryDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        SearchHistoryDao.getInstance(holder.activity.context).clearHistory(holder.activity.recordType);
        Message message = Message.obtain();
        holder.activity.searchHistory.clear();
        message.what = 2;
        holder.activity.handler.sendMessage(message);
    }
}
