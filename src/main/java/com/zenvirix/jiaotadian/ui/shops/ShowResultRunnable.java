/*
 * Opens the activity's choose-goods dialog with the description of the Business object captured
 * when this runnable was built, so that value is fixed at construction.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.jiaotadian.shop.Business;

class ShowResultRunnable implements Runnable {
    final Business result;
    final ConfirmOrderSecondStepActivity activity;

    ShowResultRunnable(ConfirmOrderSecondStepActivity act, Business business) {
        this.activity = act;
        this.result = business;
    }

    @Override
    public void run() {
        this.activity.showChooseGoodsDialog(this.result.getDescription());
    }
}
