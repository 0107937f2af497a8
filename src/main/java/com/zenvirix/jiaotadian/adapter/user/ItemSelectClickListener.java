/*
 * Forwards a tap to the owning UnbindListAdapter's listener as onSelect, with the position
 * captured when the listener was created.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final int position;
    final UnbindListAdapter owner;

    ItemSelectClickListener(UnbindListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onSelect(position);
    }
}
