/*
 * Routes GoodsListFragment's load results on the handler's thread. What 1 goes to onLoadSuccess,
 * and what 2 goes to onLoadError with the message text, or with a fixed fallback when the text is
 * missing or empty.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class GoodsListHandler extends Handler {
    final GoodsListFragment owner;

    GoodsListHandler(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.owner.onLoadSuccess();
                break;
            case 2:
                if (message.obj != null && !TextUtils.isEmpty(message.obj.toString())) {
                    this.owner.onLoadError(message.obj.toString());
                } else {
                    this.owner.onLoadError("加载失败");
                }
                break;
        }
    }

}
