/*
 * Runnable that closes a tips dialog and then finishes the publish activity.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;

class CompanyInfoPublish02DismissTask implements Runnable {
   final CompanyInfoPublish02Activity activity;
   final TipsDialogFragment dialog;

   CompanyInfoPublish02DismissTask(CompanyInfoPublish02Activity activity, TipsDialogFragment dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void run() {
      // getDialog() is null once the fragment's dialog is gone; in that case neither the dismiss
      // nor finish happens.
      if (this.dialog != null && this.dialog.getDialog() != null) {
         this.dialog.getDialog().dismiss();
         this.activity.finish();
      }

   }
}
