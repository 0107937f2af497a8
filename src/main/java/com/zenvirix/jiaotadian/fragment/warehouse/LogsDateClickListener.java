package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards the click on the date view to clickDate.
 */
class LogsDateClickListener extends b_2 {
  final WareHouseLogsFragment_ViewBinding binding;

  final WareHouseLogsFragment fragment;

  LogsDateClickListener(WareHouseLogsFragment_ViewBinding viewBinding, WareHouseLogsFragment logsFragment) {
    super();
    binding = viewBinding;
    fragment = logsFragment;
  }

  @Override
  public void a(View view) {
    fragment.clickDate();
  }
}
