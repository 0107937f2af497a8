/*
 * Posts a message to the chooser's handler with what 0 and, in arg1, the code that
 * JsonParser.getCode returns for an empty string.
 */
package com.zenvirix.module.choose;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;

/**
 * 搜索任务
 */
class ChooseSearchTask implements Runnable{
    final CommonChooseListActivity activity;

    ChooseSearchTask(CommonChooseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int resultCode = JsonParser.getCode("");
        Message msg = activity.obtainMessage();
        msg.what = 0;
        msg.arg1 = resultCode;
        activity.sendHandlerMessage(msg);
    }
}
