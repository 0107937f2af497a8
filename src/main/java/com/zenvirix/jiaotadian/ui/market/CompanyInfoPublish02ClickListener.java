/*
 * Routes a click on the publish screen to one of two activity submit paths, chosen by the
 * activity's companyLocked flag.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;

class CompanyInfoPublish02ClickListener implements View.OnClickListener {
   final CompanyInfoPublish02Activity activity;

   CompanyInfoPublish02ClickListener(CompanyInfoPublish02Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // companyLocked becomes true in the handler's message 12, so later clicks go straight to
      // submitIfChanged.
      if (this.activity.companyLocked) {
         this.activity.submitIfChanged();
      } else {
         this.activity.submitCompanyEdit();
      }

   }
}
