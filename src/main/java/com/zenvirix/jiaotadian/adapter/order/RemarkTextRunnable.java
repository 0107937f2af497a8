/*
 * Checks the TextView's layout for ellipsis on its last line. If text was cut, a click opens the
 * sku's full remark through adapter.showPopup; otherwise any earlier click listener is removed.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

/**
 * After layout, makes an ellipsized remark open the full text in the order list's popup.
 */
class RemarkTextRunnable implements Runnable {
    final OrderListAdapter adapter;
    final TextView textView;
    final GoodsSku sku;

    RemarkTextRunnable(OrderListAdapter adapter, TextView textView, GoodsSku sku) {
        this.adapter = adapter;
        this.textView = textView;
        this.sku = sku;
    }

    @Override
    public void run() {
        Layout layout = textView.getLayout();
        // A null layout means the view has not been laid out yet, and it is treated as not cut.
        // Example: two lines with 5 characters elided on line index 1 give a count of 5, which is
        // greater than 0.
        if (layout != null && layout.getEllipsisCount(textView.getLineCount() - 1) > 0) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.showPopup(textView, sku.getRemark());
                }
            });
        } else {
            // Clearing drops a listener that an earlier run may have set on the same view.
            textView.setOnClickListener(null);
        }
    }
}
