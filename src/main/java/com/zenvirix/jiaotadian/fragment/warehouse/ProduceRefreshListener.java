/*
 * Pages the produce list. A refresh resets page to 1 and empties the records before
 * WareHouseProduceFragment.requestProduceList fetches again, while a load-more requests the next
 * page.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class ProduceRefreshListener implements OnRefreshLoadMoreListener {
  final WareHouseProduceFragment fragment;

  ProduceRefreshListener(WareHouseProduceFragment produceFragment) {
    fragment = produceFragment;
  }

  @Override
  public void onRefresh(RefreshLayout layout) {
    fragment.page = 1;
    // The notify is skipped on an empty list, which avoids a redundant redraw.
    if (!fragment.records.isEmpty()) {
      fragment.records.clear();
      fragment.adapter.notifyDataSetChanged();
    }

    fragment.requestProduceList();
  }

  @Override
  public void onLoadMore(RefreshLayout layout) {
    ++fragment.page;
    fragment.requestProduceList();
  }
}
