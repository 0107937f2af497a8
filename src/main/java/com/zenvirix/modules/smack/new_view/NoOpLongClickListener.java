/*
 * Long-click listener for order cards; it reports every long press as not handled by returning
 * false.
 */
package com.zenvirix.modules.smack.new_view;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final OrderMessageView owner;

    NoOpLongClickListener(OrderMessageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
