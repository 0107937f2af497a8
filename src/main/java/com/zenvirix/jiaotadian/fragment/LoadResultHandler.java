/*
 * Relays StoreListFragment's background load results to it on the handler's thread. Code 1 shows
 * the fetched stores; code 2 shows the error result with the server message, or a fixed fallback
 * text when none is given. Other codes are ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class LoadResultHandler extends Handler {
    LoadResultHandler(final StoreListFragment fragment) {
        this.outer = fragment;
    }

    final StoreListFragment outer;

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                outer.showStores();
                break;
            case 2:
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    outer.showLoadResult("加载失败");
                } else {
                    outer.showLoadResult(msg.obj.toString());
                }

                break;
            default:
                break;
        }
    }
}
