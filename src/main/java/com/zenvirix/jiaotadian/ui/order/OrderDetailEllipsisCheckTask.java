/*
 * Decides after layout whether a goods text view gets a click listener for expanding ellipsized
 * text.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

/**
 * Posted to run after layout, so getLayout and the ellipsis count reflect the drawn text.
 */
class OrderDetailEllipsisCheckTask implements Runnable {
    final OrderDetailActivity activity;
    final GoodsSku sku;
    final TextView view;

    OrderDetailEllipsisCheckTask(OrderDetailActivity activity, TextView textView, GoodsSku sku) {
        this.activity = activity;
        this.view = textView;
        this.sku = sku;
    }

    @Override
    public void run() {
        // Only make the text clickable when its last line is ellipsized
        if (this.view.getLayout() == null) {
            this.view.setOnClickListener(null);
        } else if (this.view.getLayout().getEllipsisCount(this.view.getLineCount() - 1) == 0) {
            this.view.setOnClickListener(null);
        } else {
            // The listener receives this task, through which it reaches the view and sku.
            this.view.setOnClickListener(new EllipsisClickListener(this));
        }
    }
}
