/*
 * Handles the messages NewsLoadTask sends for KangjifenyuanFragment. Codes 0 and 2 show the
 * statistics and the real-time news. Codes 1 and 3 toast the server message or a fixed fallback
 * text. Code 3 also hides the news section, and any other code is ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

class NewsHandler extends Handler {
    final KangjifenyuanFragment fragment;

    NewsHandler(KangjifenyuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.showOriginInfo();
                break;
            case 1:
                // msg.obj carries the server message, and a null or empty text falls back to the
                // fixed toast.
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(fragment.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(fragment.context, "加载失败");
                }
                break;
            case 2:
                fragment.showRealTimeNews();
                break;
            case 3:
                // Only a news failure hides its section; a statistics failure (what 1) leaves
                // those views as they are.
                fragment.realTimeNewsRelative.setVisibility(View.GONE);
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(fragment.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(fragment.context, "加载实时资讯失败");
                }
                break;
        }
    }
}
