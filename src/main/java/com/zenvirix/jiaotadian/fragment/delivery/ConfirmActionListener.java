/*
 * Handles the confirm button of a dialog on the order cancel screen by closing the dialog and then
 * running RefundOrderTask on a new worker thread, passing it this listener.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.callbacks.DialogViewListener;

class ConfirmActionListener implements DialogViewListener {
  final OrderCancelFragment fragment;

  ConfirmActionListener(OrderCancelFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDialogViewClick(Dialog dialog, View view) {
    dialog.dismiss();
    Thread thread = new Thread(new RefundOrderTask(this));
    thread.start();
  }
}
