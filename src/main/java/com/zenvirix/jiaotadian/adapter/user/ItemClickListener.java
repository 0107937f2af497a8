/*
 * Handles taps on LogisticsAdapter rows by passing the position captured at bind time to the
 * adapter's package-visible listener.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LogisticsAdapter adapter;
    final int position;

    ItemClickListener(LogisticsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(position);
    }
}
