package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards the click on the spec close view to clickSpecClose.
 */
class LogsSpecCloseClickListener extends b_2 {
  final WareHouseLogsFragment_ViewBinding binding;

  final WareHouseLogsFragment fragment;

  LogsSpecCloseClickListener(WareHouseLogsFragment_ViewBinding viewBinding, WareHouseLogsFragment logsFragment) {
    super();
    binding = viewBinding;
    fragment = logsFragment;
  }

  @Override
  public void a(View view) {
    fragment.clickSpecClose();
  }
}
