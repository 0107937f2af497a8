/*
 * Handles the two buttons of the text-edit dialog on the 02 publish screen: the right one
 * validates the text and hands it to the activity, the left one only closes the dialog.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

class CompanyInfoPublish02InputListener implements EditDialogFragment.EditClickListener {
   final CompanyInfoPublish02Activity activity;
   final EditDialogFragment dialog;

   CompanyInfoPublish02InputListener(CompanyInfoPublish02Activity activity, EditDialogFragment dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onConfirm(View view, String text) {
      // The pressed button is marked selected before any check, so it stays selected even when
      // validation returns early.
      view.setSelected(true);
      if (view.getId() == R.id.edit_dialog_rightTv) {
         if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this.activity.context, "请输入内容");
            return;
         }

         // editTarget 5 is checked by length only, exactly 11 characters; a 10-character entry
         // shows the phone-format toast.
         if (this.activity.editTarget == 5 && text.length() != 11) {
            ToastUtils.showToast(this.activity.context, "手机号格式不正确");
            return;
         }

         // The dialog stays open on either validation failure, because dismiss is reached only
         // after both checks pass.
         this.activity.applyEditedText(text);
         this.dialog.getDialog().dismiss();
      } else if (view.getId() == R.id.edit_dialog_leftTv) {
         this.dialog.getDialog().dismiss();
      }

   }
}
