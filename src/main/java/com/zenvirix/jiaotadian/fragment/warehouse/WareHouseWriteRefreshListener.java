/*
 * Drives paging for WareHouseWriteFragment's list. Refresh restarts at page 1 after clearing the
 * rows shown, load-more moves to the next page, and both then call loadRecords.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class WareHouseWriteRefreshListener implements OnRefreshLoadMoreListener {

  final WareHouseWriteFragment fragment;

  WareHouseWriteRefreshListener(WareHouseWriteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    fragment.page = 1;
    // The adapter is notified only when rows were actually removed.
    if (!fragment.warehouseItems.isEmpty()) {
      fragment.warehouseItems.clear();
      fragment.adapter.notifyDataSetChanged();
    }
    fragment.loadRecords();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    fragment.page++;
    fragment.loadRecords();
  }
}
