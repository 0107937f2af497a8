/*
 * Runs after a SKU name text view is laid out and checks whether its last line was ellipsized. If
 * it was, a tap on the text runs ExpandTextClickListener, which reads this runnable's fields to
 * show the full name. If it was not, any click listener left from a recycled view is removed.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class ProductNameEllipsisRunnable implements Runnable {
    final OrderAdapter orderAdapter;
    final TextView textView;
    final GoodsSku product;

    ProductNameEllipsisRunnable(OrderAdapter orderAdapter, TextView textView, GoodsSku product) {
        this.orderAdapter = orderAdapter;
        this.textView = textView;
        this.product = product;
    }

    @Override
    public void run() {
        int ellipsisCount = 0;
        // getLayout is null before layout; the count then stays 0 and the text counts as fitting.
        Layout layout = this.textView.getLayout();
        if (layout != null) {
            ellipsisCount = layout.getEllipsisCount(this.textView.getLineCount() - 1);
        }

        if (ellipsisCount == 0) {
            this.textView.setOnClickListener( (View.OnClickListener)null);
        } else {
            this.textView.setOnClickListener(new ExpandTextClickListener(this));
        }

    }
}
