/*
 * Handles the buttons of the delivery prompt on the store order detail screen: confirm opens
 * DeliveryActivity for the current order, and any other button only closes the prompt.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.ui.DeliveryActivity;

class DeliveryDialogListener implements PromptDialogFragment.PromptClickListener {
    final StoreOrderDetailActivity activity;
    final PromptDialogFragment deliveryDialog;

    DeliveryDialogListener(StoreOrderDetailActivity activity, PromptDialogFragment deliveryDialog) {
        this.activity = activity;
        this.deliveryDialog = deliveryDialog;
    }

    @Override
    public void onButtonClick(View view, String tag) {
        view.setSelected(true);
        int viewId = view.getId();
        // Any view other than confirm_btn only dismisses the dialog.
        if (viewId != R.id.confirm_btn) {
            deliveryDialog.getDialog().dismiss();
        } else {
            Intent intent = new Intent(this.activity, DeliveryActivity.class);
            // orderDetail is read at click time, so the order detail must be loaded before this
            // prompt can be confirmed.
            intent.putExtra(DeliveryActivity.EXTRA_ORDER_SN, this.activity.orderDetail.getOrderSn());
            this.activity.startActivity(intent);
            deliveryDialog.getDialog().dismiss();
        }
    }
}
