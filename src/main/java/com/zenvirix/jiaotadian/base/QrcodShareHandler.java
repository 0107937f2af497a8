/*
 * Receives a WeChat share task's outcome message on the main looper, so it can touch the QR-code
 * share page directly. A failure message becomes handleShareResult(0, 1), and any other message
 * only closes the shared dialog.
 */
package com.zenvirix.jiaotadian.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.share.WeChatShareTask;

/**
 * 二维码分享任务的结果：请求没有发出时提示分享失败；发出后结果由微信回调的广播给出
 */
class QrcodShareHandler extends Handler {
    private final QrcodShareActivity activity;

    QrcodShareHandler(QrcodShareActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == WeChatShareTask.MSG_SHARE_FAILED) {
            activity.handleShareResult(0, 1);
        } else {
            DialogManager.getInstance().dismissDialog();
        }
    }
}
