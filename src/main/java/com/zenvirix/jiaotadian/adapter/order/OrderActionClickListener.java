/*
 * On click, asks the holder's adapter to show a popup anchored to the holder's text view, with the
 * remark of the holder's item.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class OrderActionClickListener implements View.OnClickListener {

    final EllipsisCheckRunnable holder;

    OrderActionClickListener(EllipsisCheckRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.showPopup(holder.textView, holder.item.getRemark());
    }
}
