/*
 * Debounced click handler for the location row, created by Car4sListActivity_ViewBinding. It calls
 * selectLocation, which opens the region picker or first reloads the regions if they are missing.
 */
package com.zenvirix.jiaotadian.ui.car;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectLocationClickListener extends DebouncingOnClickListener {
   final Car4sListActivity_ViewBinding binding;
   final Car4sListActivity activity;

   SelectLocationClickListener(Car4sListActivity_ViewBinding binding, Car4sListActivity activity) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.selectLocation();
   }
}
