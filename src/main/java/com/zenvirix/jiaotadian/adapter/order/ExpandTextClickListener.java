/*
 * Shows the full name of a cut-off SKU in the order adapter's popup, anchored at the clipped text
 * view. The text is the name alone, or artno-name when an artno exists, matching what the row
 * displays.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.text.TextUtils;
import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    final ProductNameEllipsisRunnable holder;

    ExpandTextClickListener(ProductNameEllipsisRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.holder.product.getArtno())) {
            this.holder.orderAdapter.showPopup(this.holder.textView, this.holder.product.getName());
        } else {
            this.holder.orderAdapter.showPopup(this.holder.textView, this.holder.product.getArtno() + "-" + this.holder.product.getName());
        }
    }
}
