/*
 * Shows the SKU's full remark in the adapter's popup, anchored at the remark text view held by the
 * posting runnable.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class RemarkClickListener implements View.OnClickListener {
    final RemarkEllipsisRunnable holder;

    RemarkClickListener(RemarkEllipsisRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.orderAdapter.showPopup(this.holder.textView, this.holder.remark.getRemark());
    }
}
