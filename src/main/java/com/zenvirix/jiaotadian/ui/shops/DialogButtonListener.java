/*
 * Handles the buttons of a tips dialog for ConfirmOrderActivity. Every button marks itself
 * selected and closes the dialog, and only the confirm button goes on to showPayConfirm.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class DialogButtonListener implements TipsDialogFragment.OnDialogButtonListener {
    final ConfirmOrderActivity activity;
    final TipsDialogFragment dialog;

    DialogButtonListener(ConfirmOrderActivity activity, TipsDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View btn, String content) {
        btn.setSelected(true);
        if (btn.getId() == R.id.confirm_btn) {
            dialog.getDialog().dismiss();
            activity.showPayConfirm();
        } else {
            dialog.getDialog().dismiss();
        }
    }
}
