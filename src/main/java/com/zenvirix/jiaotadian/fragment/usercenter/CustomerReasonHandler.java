/*
 * Handler for CustomerPoolStatusFragment's load results: code 0 refreshes the list, code 1 reports
 * an error, and other codes are ignored.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class CustomerReasonHandler extends Handler {
    final CustomerPoolStatusFragment owner;
    CustomerReasonHandler(CustomerPoolStatusFragment owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.refreshList();
                break;
            case 1:
                // A null or blank message falls back to a generic failure text shown by
                // onLoadError.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    owner.onLoadError(msg.obj.toString());
                } else {
                    owner.onLoadError("加载失败");
                }
                break;
            default:
                break;
        }
    }
}
