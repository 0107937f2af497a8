/*
 * Runs on the main thread and maps CarModelsLoader's codes. Code 1 hides the loading view and
 * binds the brand groups, and code 2 hides it and shows the load error. Other codes are ignored.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.os.Handler;
import android.os.Message;

class SelectCarModelsHandler extends Handler {
   final SelectCarModelsActivity activity;

   SelectCarModelsHandler(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
         case 1:
            this.activity.hideLoading();
            this.activity.bindCarModels();
            break;
         case 2:
            this.activity.hideLoading();
            this.activity.showLoadError();
      }

   }
}
