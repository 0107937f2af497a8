/*
 * Ignores both the clicked view and the result text. The null check covers a fragment that has no
 * dialog, such as one not yet shown.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.ProgressDialogFragment;

/**
 * A click on the upload progress dialog closes it.
 */
class ChatItemClickListener implements ProgressDialogFragment.ProgressClickListener {
    final ChatActivity activity;

    ChatItemClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onResult(View view, String result) {
        if (activity.uploadProgressFragment.getDialog() != null) {
            activity.uploadProgressFragment.getDialog().dismiss();
        }
    }
}
