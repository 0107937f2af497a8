/*
 * Attaches tap-to-expand to a remark TextView only when its last line is ellipsized, and removes
 * any earlier listener otherwise, which matters when the view is reused for another item.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.widget.TextView;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class EllipsisCheckRunnable implements Runnable {

    final GoodsOrderAdapter owner;

    final TextView textView;

    final GoodsSku item;

    EllipsisCheckRunnable(GoodsOrderAdapter owner, TextView textView, GoodsSku item) {
        this.owner = owner;
        this.textView = textView;
        this.item = item;
    }

    @Override
    public void run() {
        // getLayout() is null before the view has been laid out, so this must run only after
        // layout.
        if (textView.getLayout().getEllipsisCount(textView.getLineCount() - 1) == 0) {
            //最后一行没有被省略的字符，表示可以完整显示
            textView.setOnClickListener(null);
        } else {
            textView.setOnClickListener(new ExpandClickListener(this));
        }
    }
}
