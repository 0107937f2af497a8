/*
 * Receives the delivery date picked by the user and stores its first ten characters on the
 * activity, also showing it on mRadioSelect.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.zenvirix.jiaotadian.listener.DataCallback;

class CompanyInfoPublishDateListener implements DataCallback {
   final CompanyInfoPublishActivity activity;

   CompanyInfoPublishDateListener(CompanyInfoPublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Object result) {
      String text = String.valueOf(result);
      // Results of ten characters or fewer clear deliveryDate, including exactly ten and the
      // "null" text from a null result; a 16-character result keeps characters 0 to 9.
      if (text.length() > 10) {
         this.activity.deliveryDate = text.substring(0, 10);
         this.activity.mRadioSelect.setText(this.activity.deliveryDate);
      } else {
         this.activity.deliveryDate = "";
      }

   }
}
