/*
 * Passes a logistics item's id to the detail fragment's result callback; in the order dialog that
 * callback switches to the tracking page and loads tracking for that id.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.order.LogisticsInfo;

class ItemActionClickListener implements View.OnClickListener {
    final SmackOrderDetailFragment fragment;
    final LogisticsInfo item;

    ItemActionClickListener(SmackOrderDetailFragment fragment, LogisticsInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.resultCallback.onResult(item.getId());
    }
}
