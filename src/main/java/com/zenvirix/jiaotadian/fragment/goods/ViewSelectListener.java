/*
 * Handles the tips dialog buttons: any button is marked selected and closes the dialog, and only
 * the right-hand button then calls the host's addToCart.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class ViewSelectListener implements TipsDialogFragment.OnDialogButtonListener {
    final TipsDialogFragment dialog;
    final SkuSelectDialog host;

    ViewSelectListener(SkuSelectDialog host, TipsDialogFragment dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String desc) {
        v.setSelected(true);
        if (v.getId() == R.id.tv_dialog_tips_right) {
            dialog.getDialog().dismiss();
            // The tips dialog is already dismissed when the item is added to the cart.
            host.addToCart();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
