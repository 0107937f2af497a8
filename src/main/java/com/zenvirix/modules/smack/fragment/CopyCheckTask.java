/*
 * Checks the SKU remark TextView after layout and attaches CopyClickListener only when the last
 * line is ellipsized, so the full remark can be opened in a popup.
 */
package com.zenvirix.modules.smack.fragment;

import android.text.Layout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class CopyCheckTask implements Runnable {
    final TextView textView;
    final GoodsSku info;
    final SmackOrderDetailFragment fragment;

    CopyCheckTask(SmackOrderDetailFragment fragment, TextView textView, GoodsSku info) {
        this.fragment = fragment;
        this.textView = textView;
        this.info = info;
    }

    @Override
    public void run() {
        Layout text = textView.getLayout();
        int ellipsisCount = text.getEllipsisCount(textView.getLineCount() - 1);
        // A zero count means the remark fits, so no popup is needed and any listener set earlier
        // on this view is cleared.
        if (ellipsisCount == 0) {
            textView.setOnClickListener(null);
        } else {
            textView.setOnClickListener(new CopyClickListener(this));
        }
    }
}
