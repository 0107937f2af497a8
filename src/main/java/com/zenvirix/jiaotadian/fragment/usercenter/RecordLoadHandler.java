/*
 * Unknown what values fall through the switch and are ignored.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * Runs on the thread it was made on and passes LoadTask results to RecordListFragment: 1 is
 * success, 2 is an error with an optional message.
 */
class RecordLoadHandler extends Handler {
    final RecordListFragment outer;

    RecordLoadHandler(RecordListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Loading is hidden before updateList runs. The error path calls only showError
                // and never hideLoading.
                outer.hideLoading();
                outer.updateList();
                break;
            case 2:
                // For example, obj " " passes isEmpty and is shown as it is, while null or ""
                // shows the general failure text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    outer.showError(msg.obj.toString());
                } else {
                    // An empty or missing server message falls back to a general failure text.
                    outer.showError("加载失败");
                }
                break;
        }
    }
}
