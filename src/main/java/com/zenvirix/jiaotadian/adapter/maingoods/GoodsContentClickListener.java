/*
 * Captures an adapter and a row position, and on every click forwards that position to the
 * adapter's listener through onSelect.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

/**
 * A tap on the goods' content area ticks or unticks it, as the row does.
 */
class GoodsContentClickListener implements View.OnClickListener {
    final SelectGoodsAdapter adapter;
    /**
     * Fixed at construction, so a row bound to a new position needs a new instance.
     */
    final int position;

    GoodsContentClickListener(SelectGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelect(position);
    }
}
