/*
 * Opens the charge record screen when the user taps the record entry on the balance screen.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;

class BalanceRecordClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceRecordClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The search key starts empty, and IS_SELF_KEY set to "1" marks the request as being for
        // the current user.
        bundle.putString("search_key", "");
        bundle.putString(ChargeRecordActivity.IS_SELF_KEY, "1");
        ActivityNavigator.start(this.activity.context, ChargeRecordActivity.class, bundle);
    }
}
