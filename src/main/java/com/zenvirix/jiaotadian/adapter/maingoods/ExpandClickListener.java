/*
 * On click, asks the owning adapter to expand the remark, passing the stored TextView and the
 * item's set remark.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

    final EllipsisCheckRunnable holder;

    ExpandClickListener(EllipsisCheckRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.expandRemark(holder.textView, holder.item.getSetRemark());
    }
}
