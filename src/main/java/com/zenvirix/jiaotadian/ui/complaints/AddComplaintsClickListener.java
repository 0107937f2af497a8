/*
 * Forwards clicks on the bound complaint view to the activity's onClick; DebouncingOnClickListener
 * suppresses rapid repeat taps before doClick is reached.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddComplaintsClickListener extends DebouncingOnClickListener {
  final AddComplaintsActivity_ViewBinding binding;
  final AddComplaintsActivity activity;

  AddComplaintsClickListener(AddComplaintsActivity_ViewBinding binding, AddComplaintsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
