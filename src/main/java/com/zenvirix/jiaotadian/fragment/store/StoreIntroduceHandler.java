/*
 * Runs StoreIntroduceFragment's load result on the handler's thread. Both outcomes hide the
 * loading indicator; success fills the page, and failure shows the error view plus a toast.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class StoreIntroduceHandler extends Handler {
    final StoreIntroduceFragment fragment;

    StoreIntroduceHandler(StoreIntroduceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The indicator is hidden before showIntroduction, which returns early when the
                // fragment is detached.
                fragment.hideLoading();
                fragment.showIntroduction();
                break;
            case 1:
                fragment.hideLoading();
                fragment.showLoadError();
                // A null or blank server message falls back to a fixed toast text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(fragment.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(fragment.context, "加载失败");
                }
                break;
        }
    }
}
