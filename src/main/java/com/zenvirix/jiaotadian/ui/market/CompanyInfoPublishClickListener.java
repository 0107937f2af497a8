/*
 * Forwards every click on its view to the publish activity's validateAndSubmit.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;

class CompanyInfoPublishClickListener implements View.OnClickListener {
   final CompanyInfoPublishActivity activity;

   CompanyInfoPublishClickListener(CompanyInfoPublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The handler's message 12 calls this same entry point after the company step.
      this.activity.validateAndSubmit();
   }
}
