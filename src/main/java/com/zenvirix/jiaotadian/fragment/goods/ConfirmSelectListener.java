/*
 * Handles the buttons of a tips dialog that confirms a goods option change. The confirm button
 * passes the stored option id and value to the goods page's updateGoodsStatus and then closes the
 * dialog; any other button only closes it.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class ConfirmSelectListener implements TipsDialogFragment.OnDialogButtonListener {
    final GoodsListFragment3 page;
    final int optionId;
    final String value;
    final TipsDialogFragment dialog;

    ConfirmSelectListener(GoodsListFragment3 page, int optionId, String value, TipsDialogFragment dialog) {
        this.page = page;
        this.optionId = optionId;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String str) {
        // The view is marked selected before the id check, so this applies to both branches.
        view.setSelected(true);
        if (view.getId() == R.id.confirm_btn) {
            page.updateGoodsStatus(optionId, value);
            dialog.getDialog().dismiss();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
