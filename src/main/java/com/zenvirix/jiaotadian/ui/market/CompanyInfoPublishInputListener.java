/*
 * Handles the two buttons of the text-edit dialog on the publish screen: the right one validates
 * the text and passes it to applyEditResult, the left one only closes the dialog.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;

class CompanyInfoPublishInputListener implements EditDialogFragment.EditClickListener {
   final CompanyInfoPublishActivity activity;
   final EditDialogFragment dialog;

   CompanyInfoPublishInputListener(CompanyInfoPublishActivity activity, EditDialogFragment dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onConfirm(View view, String text) {
      // The pressed button is marked selected before any check, even when validation returns
      // early.
      view.setSelected(true);
      if (view.getId() == R.id.edit_dialog_rightTv) {
         if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this.activity.context, "请输入内容");
            return;
         }

         // clickedFieldType 5 is checked as a phone number by length only: 11 characters pass, 12
         // show the format toast.
         if (this.activity.clickedFieldType == 5 && text.length() != 11) {
            ToastUtils.showToast(this.activity.context, "手机号格式不正确");
            return;
         }

         // The dialog is dismissed only after both checks pass, so invalid input leaves it open
         // for correction.
         this.activity.applyEditResult(text);
         this.dialog.getDialog().dismiss();
      } else if (view.getId() == R.id.edit_dialog_leftTv) {
         this.dialog.getDialog().dismiss();
      }

   }
}
