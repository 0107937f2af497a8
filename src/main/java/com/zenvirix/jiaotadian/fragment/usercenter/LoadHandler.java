/*
 * Turns LoadPageTask's result messages into fragment updates on the thread that created this
 * handler. A message with what 1 means the page loaded, so the list is updated. A message with
 * what 2 means failure and shows the text in obj, or a default text when obj is null or empty.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 搜寻页面，加载消息处理器。
 */
class LoadHandler extends Handler {
    final SearchListFragment fragment;

    LoadHandler(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 更新适配器数据，复用已有。
                fragment.hideLoading();
                fragment.updateList();
                break;
            case 2:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    fragment.onLoadFailed(msg.obj.toString());
                } else {
                    fragment.onLoadFailed("加载失败");
                }
                break;
        }
    }
}
