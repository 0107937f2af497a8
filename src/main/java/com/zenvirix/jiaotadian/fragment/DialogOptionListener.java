/*
 * Click handler for a confirmation prompt. The confirm button dismisses the prompt and then calls
 * the cart fragment's submitSelectedCheckout. Every other button only dismisses.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class DialogOptionListener implements PromptDialogFragment.PromptClickListener {
    final PromptDialogFragment promptDialog;
    final NewShopCartFragment fragment;

    DialogOptionListener(NewShopCartFragment fragment, PromptDialogFragment promptDialog) {
        this.fragment = fragment;
        this.promptDialog = promptDialog;
    }

    @Override
    public void onButtonClick(View v, String s) {
        // The clicked view is marked selected before the id check, so both buttons get the
        // selected state.
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            promptDialog.getDialog().dismiss();
            fragment.submitSelectedCheckout();
        } else {
            promptDialog.getDialog().dismiss();
        }
    }
}
