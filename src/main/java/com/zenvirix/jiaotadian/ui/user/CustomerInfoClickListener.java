package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

/**
 * Loads the customer's user record when the top row is clicked; CustomerInfoHandler then opens the chat with them.
 */
class CustomerInfoClickListener implements View.OnClickListener {
    final CustomerInfoActivity activity;

    CustomerInfoClickListener(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCustomerInfo();
    }
}
