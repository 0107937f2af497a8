/*
 * Forwards clicks to WareHouseLackGoodsFragment.onClick, and ButterKnife's
 * DebouncingOnClickListener drops extra clicks that arrive before the first has been handled. The
 * binding is stored alongside the fragment.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LackGoodsClickListener extends DebouncingOnClickListener {
  final WareHouseLackGoodsFragment_ViewBinding binding;

  final WareHouseLackGoodsFragment fragment;

  LackGoodsClickListener(WareHouseLackGoodsFragment_ViewBinding viewBinding, WareHouseLackGoodsFragment lackGoodsFragment) {
    super();
    binding = viewBinding;
    fragment = lackGoodsFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
