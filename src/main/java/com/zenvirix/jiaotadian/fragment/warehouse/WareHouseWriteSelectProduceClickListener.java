/*
 * Passes each debounced click on a bound view straight to the fragment's onClick, so a quick burst
 * of taps reaches the fragment only once.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WareHouseWriteSelectProduceClickListener extends DebouncingOnClickListener {
  final WareHouseWriteFragment_ViewBinding binding;
  final WareHouseWriteFragment fragment;

  WareHouseWriteSelectProduceClickListener(WareHouseWriteFragment_ViewBinding fragmentBinding,
      WareHouseWriteFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is passed on so the fragment's onClick can tell which bound view fired.
    fragment.onClick(view);
  }
}
