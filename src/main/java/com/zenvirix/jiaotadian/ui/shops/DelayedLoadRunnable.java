/*
 * Holds an activity and a goods item, and when run opens the activity's goods chooser with that
 * item's description, so the call can be posted to run later.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.jiaotadian.shop.Business;

class DelayedLoadRunnable implements Runnable {
    final ConfirmOrderActivity activity;
    final Business goodsItem;

    DelayedLoadRunnable(ConfirmOrderActivity activity, Business goodsItem) {
        this.activity = activity;
        this.goodsItem = goodsItem;
    }

    @Override
    public void run() {
        activity.showGoodsChooser(goodsItem.getDescription());
    }
}
