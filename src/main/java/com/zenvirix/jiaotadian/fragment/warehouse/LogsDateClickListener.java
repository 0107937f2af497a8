/*
 * Debounced click handler that hands taps to WareHouseLogsFragment.clickDate;
 * DebouncingOnClickListener drops rapid repeated taps until the current one has been processed.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogsDateClickListener extends DebouncingOnClickListener {
  final WareHouseLogsFragment_ViewBinding binding;

  final WareHouseLogsFragment fragment;

  LogsDateClickListener(WareHouseLogsFragment_ViewBinding viewBinding, WareHouseLogsFragment logsFragment) {
    super();
    binding = viewBinding;
    fragment = logsFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.clickDate();
  }
}
