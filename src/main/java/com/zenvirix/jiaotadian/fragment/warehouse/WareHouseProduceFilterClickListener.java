/*
 * Forwards a tap on the produce warehouse filter control to the fragment's onClick. Taps first
 * pass through DebouncingOnClickListener, so rapid repeats are dropped.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WareHouseProduceFilterClickListener extends DebouncingOnClickListener {
  final WareHouseProduceFragment_ViewBinding binding;
  final WareHouseProduceFragment fragment;

  WareHouseProduceFilterClickListener(WareHouseProduceFragment_ViewBinding fragmentBinding,
      WareHouseProduceFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
