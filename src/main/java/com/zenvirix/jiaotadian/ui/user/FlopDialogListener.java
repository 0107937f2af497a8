/*
 * Handles the prize dialog opened by FlopResultCallback and reaches the activity through that
 * callback. Closing resumes the activity's loading task, confirming opens CarnivalActivity, and a
 * plain dismiss does nothing.
 */
package com.zenvirix.jiaotadian.ui.user;

import app.common.ActivityNavigator;

import com.zenvirix.jiaotadian.fragment.DialogFragment.PrizeDialog;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;

class FlopDialogListener
implements PrizeDialog.PrizeDialogListener {
    final FlopResultCallback holder;

    FlopDialogListener(FlopResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClose() {
        this.holder.activity.startLoadingTask();
    }

    @Override
    public void onConfirm() {
        ActivityNavigator.start(this.holder.activity, CarnivalActivity.class);
    }

    @Override
    public void onDismiss() {
    }
}
