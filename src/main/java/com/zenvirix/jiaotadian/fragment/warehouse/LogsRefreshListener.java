package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Both refresh and load-more do nothing here, so pull gestures start no request.
 */
class LogsRefreshListener implements h_2 {
  final WareHouseLogsFragment fragment;

  LogsRefreshListener(WareHouseLogsFragment logsFragment) {
    fragment = logsFragment;
  }

  @Override
  public void a(f_2 layout) {
  }

  @Override
  public void b(f_2 layout) {
  }
}
