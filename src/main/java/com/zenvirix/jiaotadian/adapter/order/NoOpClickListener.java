/*
 * A click handler that does nothing. Attaching it still makes the view clickable, so that view
 * absorbs its own taps.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    final OrderDetailAdapter owner;
    NoOpClickListener(OrderDetailAdapter owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

    }
}
