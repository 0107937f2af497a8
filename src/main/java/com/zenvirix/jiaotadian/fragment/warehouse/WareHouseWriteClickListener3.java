package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.a.b_2;

class WareHouseWriteClickListener3 extends b_2 {
  final WareHouseWriteFragment_ViewBinding binding;
  final WareHouseWriteFragment fragment;

  WareHouseWriteClickListener3(WareHouseWriteFragment_ViewBinding fragmentBinding,
      WareHouseWriteFragment fragment) {
    this.binding = fragmentBinding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    fragment.onClick(view);
  }
}
