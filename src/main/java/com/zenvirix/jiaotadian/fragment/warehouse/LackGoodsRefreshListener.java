/*
 * Drives paging for the lack-goods list. A pull-to-refresh restarts at page 1 with an emptied
 * list, and a load-more advances pageIndex by one before
 * WareHouseLackGoodsFragment.requestLackGoods fetches that page.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class LackGoodsRefreshListener implements OnRefreshLoadMoreListener {
  final WareHouseLackGoodsFragment fragment;

  LackGoodsRefreshListener(WareHouseLackGoodsFragment lackGoodsFragment) {
    fragment = lackGoodsFragment;
  }

  @Override
  public void onRefresh(RefreshLayout layout) {
    fragment.pageIndex = 1;
    // The adapter is notified only when rows were actually removed, so an already empty list is
    // not redrawn.
    if (!fragment.goods.isEmpty()) {
      fragment.goods.clear();
      fragment.adapter.notifyDataSetChanged();
    }

    fragment.requestLackGoods();
  }

  @Override
  public void onLoadMore(RefreshLayout layout) {
    fragment.pageIndex++;
    fragment.requestLackGoods();
  }
}
