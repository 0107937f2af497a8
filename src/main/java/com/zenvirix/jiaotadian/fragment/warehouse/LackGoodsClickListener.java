package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards the bound view's click to the lack-goods fragment's onClick.
 */
class LackGoodsClickListener extends b_2 {
  final WareHouseLackGoodsFragment_ViewBinding binding;

  final WareHouseLackGoodsFragment fragment;

  LackGoodsClickListener(WareHouseLackGoodsFragment_ViewBinding viewBinding, WareHouseLackGoodsFragment lackGoodsFragment) {
    super();
    binding = viewBinding;
    fragment = lackGoodsFragment;
  }

  @Override
  public void a(View view) {
    fragment.onClick(view);
  }
}
