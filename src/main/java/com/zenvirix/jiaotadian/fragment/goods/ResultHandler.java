/*
 * Carries out GoodsSelectFragment's result step on the handler's thread. Message 1 refreshes the
 * list. Message 2 shows the load error with the text in obj, or the fallback "加载失败" (load failed)
 * when obj is null or its text is empty.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ResultHandler extends Handler {
    final GoodsSelectFragment fragment;

    ResultHandler(GoodsSelectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                fragment.refreshAdapter();
                break;
            case 2:

                Object object = msg.obj;
                // Checking obj for null first keeps toString from running on a null obj.
                if (object == null || TextUtils.isEmpty(object.toString()))
                    fragment.showError("加载失败");
                else
                    fragment.showError(msg.obj.toString());

                break;
            default:
                break;
        }
    }
}
