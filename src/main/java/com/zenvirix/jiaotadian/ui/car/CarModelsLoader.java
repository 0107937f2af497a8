/*
 * Runs on a worker thread started by SelectCarModelsActivity. It fetches the brand list and posts
 * message 1 on success or 2 on failure to the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.os.Message;

import com.zenvirix.jiaotadian.api.AutoApi;
import com.zenvirix.jiaotadian.model.catalog.CarBrandListResult;

class CarModelsLoader implements Runnable {
   final SelectCarModelsActivity activity;

   CarModelsLoader(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Message msg = Message.obtain();
      String result = AutoApi.getAutoBrands();
      CarBrandListResult listResult = new CarBrandListResult(result);
      if (listResult.getCode() == 100) {
         // The groups are stored before the message is sent, so SelectCarModelsHandler can bind
         // them when it handles code 1.
         this.activity.carModelGroups = listResult.parseBrandGroups();
         msg.what = 1;
      } else {
         msg.what = 2;
      }

      this.activity.handler.sendMessage(msg);
   }
}
