/*
 * Handles both buttons of the set-as-gift dialog for one SKU line.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.shop.GoodsSku;

/**
 * Confirm of the set-as-gift dialog: sends the SKU line as a gift (is_gift 1) of the order.
 */
class SetGiftDialogListener implements TipsDialogFragment.OnDialogButtonListener {
    final OrderDetailActivity activity;
    final TipsDialogFragment dialog;
    final GoodsSku sku;

    SetGiftDialogListener(OrderDetailActivity activity, TipsDialogFragment dialog, GoodsSku sku) {
        this.activity = activity;
        this.dialog = dialog;
        this.sku = sku;
    }

    @Override
    public void onButtonClick(View view, String text) {
        // The dialog closes on every button before the id is checked, so cancel just dismisses it.
        dialog.dismiss();
        if (view.getId() == R.id.confirm_btn) {
            // Only confirm sends a request, and orderDetail must already be loaded for its order
            // id.
            activity.sendOrderRequest(GiftRequest.build(activity.orderDetail.getOrderId(), sku, 1));
        }
    }
}
