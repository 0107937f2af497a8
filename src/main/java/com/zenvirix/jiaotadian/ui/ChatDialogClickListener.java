/*
 * The right button's text goes to activity.fetchMessages, and the dialog stays open here. Any
 * other view closes the dialog, but only when the fragment has one, since getDialog is null
 * otherwise.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

/**
 * Remark dialog buttons: confirm sends the remark name (the handler closes the dialog on the
 * answer, what 15 or 16), cancel closes the dialog.
 */
class ChatDialogClickListener implements EditDialogFragment.EditClickListener {
    final ChatActivity activity;

    ChatDialogClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onConfirm(View view, String text) {
        if (view.getId() == R.id.edit_dialog_rightTv) {
            activity.fetchMessages(text);
        } else if (activity.editInfoFragment.getDialog() != null) {
            activity.editInfoFragment.getDialog().dismiss();
        }
    }
}
