/*
 * Handles the two buttons of an EditDialogFragment for one share word. The right button saves
 * non-empty input through activity.saveWord under title and closes the dialog; the left button
 * only closes it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

class CustomShareDialogListener implements EditDialogFragment.EditClickListener {
    final CustomShareCopyActivity activity;
    final String title;
    final EditDialogFragment dialog;

    CustomShareDialogListener(CustomShareCopyActivity activity, String title, EditDialogFragment dialog) {
        this.activity = activity;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View v, String selectedContent) {
        // The tapped view is marked selected before the id check, so this happens for either
        // button and for any other view.
        v.setSelected(true);
        if (v.getId() == R.id.edit_dialog_rightTv) {
            // Null or empty input shows a prompt toast and leaves the dialog open.
            if (TextUtils.isEmpty(selectedContent)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            }
            activity.saveWord(title, selectedContent);
            dialog.getDialog().dismiss();
        } else if (v.getId() == R.id.edit_dialog_leftTv) {
            dialog.getDialog().dismiss();
        }
    }
}
