/*
 * Reacts to the lottery dialog on the payment-success screen. On dismissal, the lottery icon is
 * shown only if the reported count is above zero. On a confirmed win, it opens the order detail
 * for orderId, sets RESULT_OK and finishes the screen. Both paths close the dialog only when it
 * exists and is still showing.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.LotteryDialogFragment;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;

class OrderDialogListener
implements LotteryDialogFragment.LotteryListener {
    final LotteryDialogFragment dialog;
    final PaySuccessActivity activity;

    OrderDialogListener(PaySuccessActivity activity, LotteryDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismissed(int count) {
        // For example, a count of 0 or below hides the icon with GONE, so it also gives up its
        // layout space.
        if (count > 0) {
            this.activity.ivLottery.setVisibility(View.VISIBLE);
        } else {
            this.activity.ivLottery.setVisibility(View.GONE);
        }
        if ((this.dialog != null) && (this.dialog.getDialog() != null) && (this.dialog.getDialog().isShowing())) {
            this.dialog.getDialog().dismiss();
        }
    }

    @Override
    public void onSuccessConfirm() {
        // The showing check avoids dismissing a dialog that is already closed or was never
        // created.
        if ((this.dialog != null) && (this.dialog.getDialog() != null) && (this.dialog.getDialog().isShowing())) {
            this.dialog.getDialog().dismiss();
        }
        Intent intent = new Intent(this.activity.context, OrderDetailActivity.class);
        intent.putExtra("orderId", this.activity.orderId);
        this.activity.startActivity(intent);
        // Set before finishing so the caller receives it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
