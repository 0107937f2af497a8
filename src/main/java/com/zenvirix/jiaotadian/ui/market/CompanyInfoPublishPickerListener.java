/*
 * Reacts to the date picker dialog: picks are ignored here, and a close without a stored date
 * falls back to the one-year option.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment;

class CompanyInfoPublishPickerListener implements DatePickerDialogFragment.DatePickerCallback {
   final CompanyInfoPublishActivity activity;

   CompanyInfoPublishPickerListener(CompanyInfoPublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick3(View view, String text) {
   }

   @Override
   public void onDismiss() {
      // deliveryDate stays empty when nothing was picked or the date listener got ten characters
      // or fewer, so mRadioOneYear is checked instead.
      if (TextUtils.isEmpty(this.activity.deliveryDate)) {
         this.activity.mRadioOneYear.setChecked(true);
      }

   }
}
