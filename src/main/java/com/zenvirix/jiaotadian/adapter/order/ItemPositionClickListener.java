/*
 * Handles a tap on an OrderReasonAdapter row by sending that row's bound position to the adapter's
 * ItemChangeListener through onSelect.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {
    final OrderReasonAdapter owner;
    final int position;
    ItemPositionClickListener(OrderReasonAdapter owner,int position){
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // listener is read at click time and must not be null.
        owner.listener.onSelect(position);
    }
}
