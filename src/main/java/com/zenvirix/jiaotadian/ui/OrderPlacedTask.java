/*
 * Runs after an order is placed: replaces the current progress dialog with a success dialog, then
 * calls startPaySuccess on the pay activity.
 */
package com.zenvirix.jiaotadian.ui;

import com.albetia.hhbaseutils.DialogManager;

class OrderPlacedTask implements Runnable {
    final PayActivity activity;

    OrderPlacedTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogManager.getInstance().dismiss();
        DialogManager.getInstance().showSuccess(activity.getPageContext(), "下单成功");
        activity.startPaySuccess();
    }
}
