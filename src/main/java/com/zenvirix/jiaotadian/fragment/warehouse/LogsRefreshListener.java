/*
 * Attaches to the logs fragment's refresh layout. Both onRefresh and onLoadMore have empty bodies,
 * so pulling neither reloads nor pages the logs.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class LogsRefreshListener implements OnRefreshLoadMoreListener {
  final WareHouseLogsFragment fragment;

  LogsRefreshListener(WareHouseLogsFragment logsFragment) {
    fragment = logsFragment;
  }

  @Override
  public void onRefresh(RefreshLayout layout) {
  }

  @Override
  public void onLoadMore(RefreshLayout layout) {
  }
}
