/*
 * Wraps DensityUtil.showKeyboard for the search field in a Runnable, so it can be posted to a
 * handler or view instead of being called at once.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import app.common.DensityUtil;

class ShowKeyboardTask implements Runnable {
    final SearchWareHouseGoodsActivity activity;

    ShowKeyboardTask(SearchWareHouseGoodsActivity searchWareHouseGoodsActivity) {
        this.activity = searchWareHouseGoodsActivity;
    }

    @Override
    public void run() {
        DensityUtil.showKeyboard(activity.keyEditText, activity.context);
    }
}
