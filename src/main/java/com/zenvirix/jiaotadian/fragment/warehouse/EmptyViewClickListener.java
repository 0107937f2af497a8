/*
 * Tapping the goods list's error view redraws it as the 暂无商品 (no goods) empty state, with the
 * no_goods image and an empty subtitle.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.R;

class EmptyViewClickListener implements View.OnClickListener {
  final WareHouseGoodsListFragment owner;

  EmptyViewClickListener(WareHouseGoodsListFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onClick(View view) {
    owner.showCustomEmpty(R.drawable.no_goods, "暂无商品", "");
  }
}
