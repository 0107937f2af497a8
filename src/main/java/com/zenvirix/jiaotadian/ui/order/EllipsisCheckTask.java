/*
 * Decides whether a goods remark TextView can be tapped to see its full text, by checking whether
 * the text was cut off.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class EllipsisCheckTask implements Runnable {
    final StoreOrderDetailActivity activity;
    final TextView view;
    final GoodsSku item;

    EllipsisCheckTask(StoreOrderDetailActivity detailActivity, TextView textView, GoodsSku sku) {
        activity = detailActivity;
        view = textView;
        item = sku;
    }

    @Override
    public void run() {
        // Reads the view's Layout, so it must run after the view is laid out. An ellipsis count of
        // zero on the last line means nothing was cut off, so any earlier click listener is
        // removed.
        if (0 == view.getLayout().getEllipsisCount(view.getLineCount() - 1)) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(new ExpandTextClickListener(this));
        }
    }
}
