/*
 * Handles the company-info edit dialog: the right button validates the text, passes it to the
 * activity and closes the dialog, and the left button only closes the dialog.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

/**
 * Confirm and cancel handler for the field edit dialog; the buttons are told apart by the dialog's
 * button ids.
 */
class EditInfoCallback implements EditDialogFragment.EditClickListener {
    final MineCompanyInfoActivity activity;
    final EditDialogFragment dialog;

    EditInfoCallback(MineCompanyInfoActivity activity, EditDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view, String text) {
        // The pressed view is marked selected before the id check, so this happens for either
        // button.
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) {
            // Empty text is rejected only for editing types 2 to 5. Any other type, for example 1,
            // accepts an empty value and passes it on to onFieldEdited.
            if (TextUtils.isEmpty(text) && (activity.editingType == 5 || activity.editingType == 2 || activity.editingType == 3 || activity.editingType == 4)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            }

            activity.onFieldEdited(text);
            // The dialog is dismissed only after onFieldEdited has the value. A validation failure
            // returns early and leaves the dialog open.
            dialog.getDialog().dismiss();
        } else if (view.getId() == R.id.edit_dialog_leftTv) {
            dialog.getDialog().dismiss();
        }

    }
}
