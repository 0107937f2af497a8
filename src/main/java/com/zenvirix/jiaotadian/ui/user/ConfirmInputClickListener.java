/*
 * Checks a dialog's text input when its confirm button is clicked. Blank or whitespace-only text
 * shows a hint toast and leaves the dialog open. Otherwise the trimmed text is saved as field type
 * "2" through updateUserField, and then the dialog is dismissed.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

class ConfirmInputClickListener
implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    final UserUserInfoEditActivity activity;

    ConfirmInputClickListener(UserUserInfoEditActivity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.input.getText().toString().trim())) {
            DialogManager.getInstance().showToast(this.activity.getContext(), R.string.user_edit_info_nickname_hint);
            return;
        }
        // pendingType is set on the activity first and then passed in, so the activity keeps the
        // type of the field being saved.
        this.activity.pendingType = String.valueOf(2);
        this.activity.updateUserField(this.activity.pendingType, this.input.getText().toString().trim(), "");
        this.dialog.dismiss();
    }
}
