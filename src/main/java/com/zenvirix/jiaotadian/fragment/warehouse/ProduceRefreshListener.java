package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull restarts from page 1 with cleared records; load-more increments page before requesting it.
 */
class ProduceRefreshListener implements h_2 {
  final WareHouseProduceFragment fragment;

  ProduceRefreshListener(WareHouseProduceFragment produceFragment) {
    fragment = produceFragment;
  }

  @Override
  public void a(f_2 layout) {
    fragment.page = 1;
    if (!fragment.records.isEmpty()) {
      fragment.records.clear();
      fragment.adapter.notifyDataSetChanged();
    }

    fragment.requestProduceList();
  }

  @Override
  public void b(f_2 layout) {
    ++fragment.page;
    fragment.requestProduceList();
  }
}
