/*
 * Click listener that reports a fixed row position to the adapter's ItemChangeListener.
 * WarehouseListAdapter makes a new one for each bind.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
        final WarehouseListAdapter adapter;
        final int position;

        PositionClickListener(WarehouseListAdapter warehouseListAdapter, int pos) {
            this.adapter = warehouseListAdapter;
            this.position = pos;
        }

        @Override
        public void onClick(View view) {
            // Reads the adapter's package-private listener at click time, so that listener must be
            // non-null when the click happens.
            adapter.listener.onSelect(position);
        }
}
