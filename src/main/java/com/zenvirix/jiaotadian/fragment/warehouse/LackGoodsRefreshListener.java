package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh restarts from page 1 with a cleared list; load-more requests the next page.
 */
class LackGoodsRefreshListener implements h_2 {
  final WareHouseLackGoodsFragment fragment;

  LackGoodsRefreshListener(WareHouseLackGoodsFragment lackGoodsFragment) {
    fragment = lackGoodsFragment;
  }

  @Override
  public void a(f_2 layout) {
    fragment.pageIndex = 1;
    if (!fragment.goods.isEmpty()) {
      fragment.goods.clear();
      fragment.adapter.notifyDataSetChanged();
    }

    fragment.requestLackGoods();
  }

  @Override
  public void b(f_2 layout) {
    // The index is advanced before the request, so the request asks for the following page.
    fragment.pageIndex++;
    fragment.requestLackGoods();
  }
}
