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
        // Clicks do nothing until the prizes are loaded and the share image is set.
        if (this.activity.prizeList == null || this.activity.prizeList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(this.activity.imageUrl)) {
            return;
        } else {
            this.activity.showPrizeDialog();
        }
    }
}
