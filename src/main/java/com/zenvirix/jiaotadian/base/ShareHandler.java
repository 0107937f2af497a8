/*
 * Main-thread handler for a share activity: code 0, which ThumbLoader sends after storing the
 * thumbnail, starts shareToMiniProgram, and other codes are ignored.
 */
package com.zenvirix.jiaotadian.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 缩略图准备好(what为0)后把小程序分享给微信
 */
class ShareHandler extends Handler {
    private final BaseShareActivity activity;

    ShareHandler(BaseShareActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.shareToMiniProgram();
        }
    }
}
