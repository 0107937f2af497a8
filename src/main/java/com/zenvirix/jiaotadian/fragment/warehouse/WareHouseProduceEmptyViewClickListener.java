/*
 * Forwards a tap on the produce warehouse empty view to the fragment's onClick, passing the tapped
 * view. DebouncingOnClickListener lets only one of several quick taps reach doClick.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WareHouseProduceEmptyViewClickListener extends DebouncingOnClickListener {
  final WareHouseProduceFragment_ViewBinding binding;
  final WareHouseProduceFragment fragment;

  WareHouseProduceEmptyViewClickListener(WareHouseProduceFragment_ViewBinding fragmentBinding,
      WareHouseProduceFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
