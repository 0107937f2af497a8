/*
 * Decides after the activity-order request whether to show a prize dialog before going on. An
 * error, or a reply with neither joinable activities nor a medal, goes straight to
 * startLoadingTask. Otherwise loading is hidden and a PrizeDialog receives both counts as
 * arguments. FlopDialogListener resumes the task once that dialog is closed.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;

import com.zenvirix.jiaotadian.fragment.DialogFragment.PrizeDialog;
import com.zenvirix.jiaotadian.model.user.ActiveOrderInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

class FlopResultCallback
extends HttpCallback {
    final PaySuccessActivity activity;

    FlopResultCallback(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.startLoadingTask();
    }

    @Override
    public void onSuccess(String response) {
        ActiveOrderInfo orderInfo = new ActiveOrderInfo(response);
        orderInfo.parseFrom();
        // Either count above zero is enough: a join count of 0 with a medal count of 1 still shows
        // the dialog.
        if ((orderInfo.getActiveJoinCount() > 0) || (orderInfo.getHasMedal() > 0)) {
            this.activity.hideLoading();
            Bundle bundle = new Bundle();
            bundle.putInt("active_can_tag", orderInfo.getActiveJoinCount());
            bundle.putInt("has_model_tag", orderInfo.getHasMedal());
            PrizeDialog prizeDialog = (PrizeDialog) PrizeDialog.instantiate(this.activity.context, PrizeDialog.class.getName(), bundle);
            prizeDialog.setListener(new FlopDialogListener(this));
            // The dialog is shown without calling startLoadingTask here; that call waits for the
            // dialog's close.
            prizeDialog.showDialog(this.activity.getSupportFragmentManager(), "flopResultDialogFragment");
            return;
        }
        this.activity.startLoadingTask();
    }
}
