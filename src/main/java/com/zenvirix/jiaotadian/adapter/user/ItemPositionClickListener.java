/*
 * Passes a tap on a RecordListAdapter row, with the bind-time position, to the adapter's listener,
 * which is called without a null check and so must not be null.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {

    final RecordListAdapter adapter;

    final int position;

    ItemPositionClickListener(RecordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(position);
    }
}
