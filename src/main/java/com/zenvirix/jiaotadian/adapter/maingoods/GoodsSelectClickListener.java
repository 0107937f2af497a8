/*
 * On every click, the position fixed at construction goes to the adapter's listener.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

/**
 * A tap on the row ticks or unticks the goods at its position.
 */
class GoodsSelectClickListener implements View.OnClickListener {
    final SelectGoodsAdapter adapter;
    final int position;

    GoodsSelectClickListener(SelectGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and only the stored position is reported.
        adapter.listener.onSelect(position);
    }
}
