/*
 * Looks up the chat target for the store's phone on the thread that runs it and reports to the
 * store activity's handler. It sends what 13 after parsing users into dialogOne, and 14 otherwise.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;

class StoreLoadRunnable implements Runnable {
    final StoreActivity activity;

    StoreLoadRunnable(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message msg = Message.obtain();
        // Runs on the caller's thread, so this runnable is started on a worker rather than the
        // main thread.
        String result = ChatApi.getSceneChatTarget(3, activity.storeInfo.getPhone());
        CustomerServiceInfo info = new CustomerServiceInfo(result);
        // Only code 100 counts as success. dialogOne is set before sendMessage, so the handler
        // sees the parsed info when it receives 13.
        if (info.getCode() == 100) {
            msg.what = 13;
            info.parseUsers();
            activity.dialogOne = info;
        } else {
            msg.what = 14;
        }
        activity.handler.sendMessage(msg);
    }
}
