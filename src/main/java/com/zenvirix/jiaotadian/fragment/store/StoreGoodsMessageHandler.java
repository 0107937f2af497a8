/*
 * Passes StoreGoodsFragment's load results to the handler's thread. What 0 shows the page; what 1
 * reports the failure text.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class StoreGoodsMessageHandler extends Handler {
    final StoreGoodsFragment fragment;

    StoreGoodsMessageHandler(StoreGoodsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // These cases must equal the fragment's successWhat and failureWhat. Unknown what values
        // are ignored.
        switch (msg.what) {
            case 0:
                fragment.showList();
                break;
            case 1:
                // A null or blank obj falls back to a fixed message, so a toast always appears.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    fragment.showError(msg.obj.toString());
                } else {
                    fragment.showError("加载失败");
                }
                break;
        }
    }
}
