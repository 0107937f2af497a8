/*
 * Handles both buttons of the sign-in screen's prompt dialog for one share-word position, which is
 * fixed when the callback is built.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class SignInDialogCallback implements PromptDialogFragment.PromptClickListener {
    final SignInNowActivity activity;
    final int position;
    final PromptDialogFragment dialog;

    SignInDialogCallback(SignInNowActivity activity, int position, PromptDialogFragment dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View view, String text) {
        // The pressed view is marked selected for either button.
        view.setSelected(true);
        // Only the button with id base_confirm_cancel marks the word at position as selected and
        // calls shareSelected. Any other button just closes the dialog.
        if (view.getId() == R.id.base_confirm_cancel) {
            activity.shareWords.get(position).setSelected(true);
            activity.shareSelected();
            dialog.getDialog().dismiss();
        } else {
            dialog.getDialog().dismiss();
        }

    }
}
