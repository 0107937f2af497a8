/*
 * Click handler that only calls showFilterPopup on CustomerCount01Activity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CustomerCount01Activity activity;

    RefreshClickListener(CustomerCount01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterPopup();
    }
}
