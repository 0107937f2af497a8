/*
 * ExpandTextRunnable installs this on a truncated TextView. When tapped, it asks the
 * OrderListAdapter to show a popup with the item's full remark text.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class EllipsizedTextClickListener implements View.OnClickListener{
    final ExpandTextRunnable holder;
    EllipsizedTextClickListener(ExpandTextRunnable holder){
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        holder.adapter.showPopup(holder.textView,
                holder.data.getSetRemark());
    }
}
