/*
 * Runs after a SKU remark TextView has been laid out. It turns the remark into a tappable popup
 * only when its text is cut off with an ellipsis.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class EllipsisCheckRunnable implements Runnable {
    final StoreOrderListAdapter adapter;
    final TextView textView;
    final GoodsSku item;

    EllipsisCheckRunnable(StoreOrderListAdapter adapter, TextView textView, GoodsSku item) {
        this.adapter = adapter;
        this.textView = textView;
        this.item = item;
    }

    @Override
    public void run() {
        // Only the last line is checked. If it has no ellipsized characters, the whole remark is
        // visible, so the listener is cleared and a tap does nothing.
        if (textView.getLayout().getEllipsisCount(textView.getLineCount() - 1) == 0) {
            textView.setOnClickListener(null);
            return;
        }
        textView.setOnClickListener(v -> adapter.showPopup(textView, item.getRemark()));
    }
}
