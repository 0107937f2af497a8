/*
 * Handles the buttons of a tips dialog raised for one goods entry on the order screen. Confirm
 * records that entry's position on the activity and asks it to load payment information for the
 * entry's data id.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.order.GoodsSpec;

class ConfirmDialogListener implements TipsDialogFragment.OnDialogButtonListener {
    final ConfirmOrderActivity activity;
    final int position;
    final GoodsSpec goodsSpec;
    final TipsDialogFragment dialog;

    ConfirmDialogListener(ConfirmOrderActivity activity, int position, GoodsSpec goodsSpec, TipsDialogFragment dialog) {
        this.activity = activity;
        this.position = position;
        this.goodsSpec = goodsSpec;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String page) {
        if (view.getId() == R.id.confirm_btn) {
            activity.pendingRequest = position;
            activity.loadPaymentInfo(String.valueOf(goodsSpec.getDataId()));
        }
        // Runs on every button press, confirm or not, so the dialog never stays open after a
        // choice.
        dialog.getDialog().dismiss();
    }
}
