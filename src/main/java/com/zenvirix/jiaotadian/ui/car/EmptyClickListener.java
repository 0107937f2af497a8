/*
 * Click listener for the error view when no brands are available; its empty body makes taps do
 * nothing.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final SelectCarModelsActivity activity;

   EmptyClickListener(SelectCarModelsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
   }
}
