/*
 * Posted on a SKU remark text view, it checks after layout how many characters its last line
 * hides. When text was cut off, a tap opens RemarkClickListener with the full remark; otherwise
 * any click listener is removed.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class RemarkEllipsisRunnable implements Runnable {
    final OrderAdapter orderAdapter;
    final TextView textView;
    final GoodsSku remark;

    RemarkEllipsisRunnable(OrderAdapter orderAdapter, TextView textView, GoodsSku remark) {
        this.orderAdapter = orderAdapter;
        this.textView = textView;
        this.remark = remark;
    }

    @Override
    public void run() {
        int ellipsisCount = 0;
        Layout layout = this.textView.getLayout();
        if (layout != null) {
            // With no layout yet the count stays 0, so the remark counts as fully shown.
            ellipsisCount = layout.getEllipsisCount(this.textView.getLineCount() - 1);
        }

        if (ellipsisCount == 0) {
            this.textView.setOnClickListener( (View.OnClickListener)null);
        } else {
            this.textView.setOnClickListener(new RemarkClickListener(this));
        }

    }
}
