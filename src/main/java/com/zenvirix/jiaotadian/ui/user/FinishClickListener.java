/*
 * Closes the payment-success screen when the view is clicked by calling finish() on it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class FinishClickListener
implements View.OnClickListener {
    final PaySuccessActivity activity;

    FinishClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
