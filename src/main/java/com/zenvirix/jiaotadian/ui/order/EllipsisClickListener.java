/*
 * On tap, shows the action popup at the wrapped OrderDetailEllipsisCheckTask's view, passing its
 * SKU's set remark.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

class EllipsisClickListener implements View.OnClickListener {
    final OrderDetailEllipsisCheckTask holder;

    EllipsisClickListener(OrderDetailEllipsisCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showActionPopup(this.holder.view, this.holder.sku.getSetRemark());
    }
}
