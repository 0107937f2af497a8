/*
 * Receives the result of a DatePickerDialogFragment2. Either choice closes the dialog if it is
 * still showing. A confirmed year and month are written to WareHouseLogsFragment, shown in tvDate
 * as year 年 month 月, and used to reload the logs behind a loading dialog.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment2;

class LogsDateSelectListener implements DatePickerDialogFragment2.DatePickListener {
  final WareHouseLogsFragment logsFragment;

  final DatePickerDialogFragment2 dialog;

  LogsDateSelectListener(WareHouseLogsFragment fragment,
                         DatePickerDialogFragment2 dialogFragment) {
    logsFragment = fragment;
    dialog = dialogFragment;
  }

  @Override
  public void onDateConfirmed(String year, String month) {
    // The dialog and its inner Dialog may be null or already hidden, hence the checks.
    // dismissAllowingStateLoss also works after the activity has saved its state.
    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
      dialog.dismissAllowingStateLoss();
    }
    DialogManager.getInstance().showDialog(logsFragment.context, "正在加载...");
    logsFragment.year = year;
    logsFragment.month = month;
    logsFragment.tvDate.setText(String.format("%s年%s月", logsFragment.year, logsFragment.month));
    logsFragment.loadLogs();
  }

  @Override
  public void onCancel() {
    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
      dialog.dismissAllowingStateLoss();
    }

  }
}
