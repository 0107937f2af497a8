package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.a.b_2;

class WareHouseProduceClickListener3 extends b_2 {
  final WareHouseProduceFragment_ViewBinding binding;
  final WareHouseProduceFragment fragment;

  WareHouseProduceClickListener3(WareHouseProduceFragment_ViewBinding fragmentBinding,
      WareHouseProduceFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.onClick(view);
  }
}
