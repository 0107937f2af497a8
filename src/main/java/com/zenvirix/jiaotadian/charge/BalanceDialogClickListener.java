/*
 * Handles the two buttons of the prompt dialog that the balance screen shows. Confirming closes
 * the dialog and then asks the activity to place a phone call. Any other button only closes the
 * dialog.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment.OnDialogButtonListener;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class BalanceDialogClickListener implements OnDialogButtonListener {
    final BalanceActivity activity;
    final PromptDialogFragment dialog;

    BalanceDialogClickListener(BalanceActivity activity, PromptDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String text) {
        // The tapped button is marked selected before the dialog closes, whichever button it is.
        view.setSelected(true);
        // Only the confirm button leads on to callPhone, and the dialog is dismissed first so it
        // does not stay over the dialer.
        if (view.getId() == R.id.confirm_btn) {
            this.dialog.getDialog().dismiss();
            this.activity.callPhone();
        } else {
            this.dialog.getDialog().dismiss();
        }

    }
}
