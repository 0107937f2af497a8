/*
 * Debounced click handler for the car row, created by Car4sListActivity_ViewBinding. It forwards
 * the click to selectCar, which opens the brand list in select mode.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCarClickListener extends DebouncingOnClickListener {
   final Car4sListActivity_ViewBinding binding;
   final Car4sListActivity activity;

   SelectCarClickListener(Car4sListActivity_ViewBinding binding, Car4sListActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.selectCar();
   }
}
