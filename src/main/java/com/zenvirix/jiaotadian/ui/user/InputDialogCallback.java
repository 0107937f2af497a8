/*
 * Handles the two buttons of the fast-entry form's edit dialog. The right button applies the typed
 * text to the activity and closes the dialog, and the left button only closes it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

import app.common.ToastUtils;

class InputDialogCallback implements EditDialogFragment.EditClickListener {
    final EditDialogFragment dialog;
    final KusuRuZhuPersionActivity activity;

    InputDialogCallback(KusuRuZhuPersionActivity activity, EditDialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view, String content) {
        view.setSelected(true);
        if (view.getId() == R.id.edit_dialog_rightTv) {
            // Empty text is refused only when editType is 3, 4 or 5. For any other type an empty
            // string is passed to applyEditedValue and the dialog closes.
            if (TextUtils.isEmpty(content) && (activity.editType == 5 || activity.editType == 3 || activity.editType == 4)) {
                ToastUtils.showToast(activity.context, "请输入内容");
                return;
            } else {
                activity.applyEditedValue(content);
                dialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.edit_dialog_leftTv) {
            dialog.getDialog().dismiss();
        }
    }
}
