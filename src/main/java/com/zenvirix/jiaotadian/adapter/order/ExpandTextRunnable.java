/*
 * After a TextView has been laid out, decides whether tapping it should open the full-remark
 * popup. It checks the last line for ellipsized characters, then sets or clears the click listener
 * to match.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class ExpandTextRunnable implements Runnable{
    final OrderListAdapter adapter;
    final TextView textView;
    final GoodsSku data;
    ExpandTextRunnable(OrderListAdapter adapter,TextView textView,GoodsSku data){
        this.adapter = adapter;
        this.textView = textView;
        this.data = data;
    }
    /**
     * Must run after layout, because getLayout() returns null before the TextView has been laid
     * out and this call would then throw.
     */
    @Override
    public void run() {
        // Only clickable when the last line is cut off
        if (textView.getLayout()
                .getEllipsisCount(textView.getLineCount() - 1) == 0) {

            // Removes any listener that an earlier run set on this same TextView when its text was
            // still truncated.
            textView.setOnClickListener(null);
        } else {
            // The new listener keeps this runnable so it can reach the adapter, the view and the
            // remark data.
            textView.setOnClickListener(new EllipsizedTextClickListener(ExpandTextRunnable.this));
        }
    }
}
