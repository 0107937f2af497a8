/*
 * Handles the stock-change log request for WareHouseLogsFragment. On success or error it first
 * closes the shared loading dialog and finally stops both the refresh and load-more animations,
 * whichever one was running.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.goods.StockChangeRecord;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class LogsRequestCallback extends HttpCallback {
  final WareHouseLogsFragment fragment;

  LogsRequestCallback(WareHouseLogsFragment logsFragment) {
    super();
    fragment = logsFragment;
  }

  @Override
  public void onSuccess(String result) {
    DialogManager.getInstance().dismissDialog();
    List<StockChangeRecord> records = new StockChangeRecord(result).parseList();
    fragment.logsAdapter.setNewData(records);
    fragment.smartRefreshLayout.finishRefresh();
    fragment.smartRefreshLayout.finishLoadMore();
  }

  @Override
  public void onError(int code, String message) {
    // Error handling mirrors success, so the loading dialog and the refresh animations are not
    // left running after a failed request.
    DialogManager.getInstance().dismissDialog();
    fragment.showToast(message, 0, 17);
    fragment.smartRefreshLayout.finishRefresh();
    fragment.smartRefreshLayout.finishLoadMore();
  }
}
