/*
 * Handles the two buttons of a tips dialog opened from the store order list. Confirm opens
 * DeliveryActivity with the order number of the row at the stored position; any other button only
 * closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.order.OrderListModel;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.ui.DeliveryActivity;

class DeliveryDialogButtonListener implements TipsDialogFragment.OnDialogButtonListener {
    final StoreOrderListFragment owner;
    final int position;
    final TipsDialogFragment dialog;

    DeliveryDialogButtonListener(StoreOrderListFragment owner, int position, TipsDialogFragment dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String id) {
        view.setSelected(true);
        // position is used to index owner.getData() only at click time, so the list must still
        // have at least position + 1 entries when confirm is pressed.
        if (view.getId() == R.id.confirm_btn) {
            Intent intent = new Intent(owner.getContext(), DeliveryActivity.class);
            intent.putExtra(DeliveryActivity.EXTRA_ORDER_SN, owner.getData().get(position).getOrderSn());
            owner.startActivity(intent);
            dialog.getDialog().dismiss();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
