/*
 * Hands PagedListFragment's load results to its view methods. Id 1 hides the loader and updates
 * the list; id 2 reports the error text, or "加载失败" when the message object is null or empty.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ListHandler extends Handler {
    final PagedListFragment outer;

    ListHandler(PagedListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // ListLoadTask leaves what at 0 when the fragment is detaching, and that message falls
        // through here unhandled.
        switch (msg.what) {
            case 1:
                outer.hideLoading();
                outer.updateList();
                break;
            case 2:
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    outer.onLoadError(msg.obj.toString());
                } else {
                    outer.onLoadError("加载失败");
                }
                break;
        }
    }
}
