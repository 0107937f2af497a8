/*
 * Forwards a click on an icon row to the owning IconGridAdapter's listener, passing the position
 * fixed when the row was bound.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class IconItemClickListener implements View.OnClickListener {
    final IconGridAdapter adapter;
    final int position;

    IconItemClickListener(IconGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelect(position);
    }
}
