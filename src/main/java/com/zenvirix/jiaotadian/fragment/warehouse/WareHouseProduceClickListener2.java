package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WareHouseProduceClickListener2 extends DebouncingOnClickListener {
  final WareHouseProduceFragment_ViewBinding binding;
  final WareHouseProduceFragment fragment;

  WareHouseProduceClickListener2(WareHouseProduceFragment_ViewBinding fragmentBinding,
      WareHouseProduceFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
