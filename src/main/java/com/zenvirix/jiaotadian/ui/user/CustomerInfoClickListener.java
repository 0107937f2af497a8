package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

/**
 * Reloads the customer info when the view is clicked, for example to retry after a failed load.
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
