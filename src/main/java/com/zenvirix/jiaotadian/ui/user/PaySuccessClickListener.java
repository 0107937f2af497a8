package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

class PaySuccessClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until images are loaded and noticeText is non-empty.
        if (this.activity.images == null || this.activity.images.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(this.activity.noticeText)) {
            return;
        } else {
            this.activity.loadData();
        }
    }
}
