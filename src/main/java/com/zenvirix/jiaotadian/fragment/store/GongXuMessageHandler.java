/*
 * Delivers StoreGongXuFragment's background load results to the thread that built the handler.
 * What 0 calls showList; what 1 calls showError with the message text.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class GongXuMessageHandler extends Handler {
    final StoreGongXuFragment fragment;

    GongXuMessageHandler(StoreGongXuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cases must match the fragment's successWhat (0) and failureWhat (1). Any other what
        // value is dropped.
        switch (msg.what) {
            case 0:
                fragment.showList();
                break;
            case 1:
                // A null obj or blank text falls back to a fixed message, so showError always gets
                // non-empty text to toast.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    fragment.showError(msg.obj.toString());
                } else {
                    fragment.showError("加载失败");
                }
                break;
        }
    }
}
