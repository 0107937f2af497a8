/*
 * Opens the customer-count screen's days popup on every click.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class CustomerCountClickListener implements View.OnClickListener {
    final CustomerCountActivity activity;

    CustomerCountClickListener(CustomerCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is a plain listener with no debouncing, so each tap calls showDaysPopup.
        activity.showDaysPopup();
    }
}
