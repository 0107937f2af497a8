/*
 * Restyles the confirm button of the account-cancellation screen each time its checkbox toggles.
 * Checked gives white text on the corner shape, and unchecked gives red text on the cancellation
 * background, so the button's look always follows the checkbox state.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.widget.CompoundButton;

import com.zenvirix.jiaotadian.R;

class CancellationCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final CancellationAccountActivity activity;

    CancellationCheckListener(CancellationAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sureTv.setTextColor(activity.getResources().getColor(R.color.white));
            activity.sureTv.setBackgroundResource(R.drawable.shape_corner_top);
        } else {
            activity.sureTv.setTextColor(activity.getResources().getColor(R.color.red));
            activity.sureTv.setBackgroundResource(R.drawable.bg_cancellation);
        }
    }
}
