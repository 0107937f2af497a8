/*
 * Click handler that passes a fixed row position to the GoodsPickAdapter's listener. The position
 * is captured when the handler is created, and the listener must be non-null at click time.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class IndexClickListenerAlt implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.GoodsPickAdapter adapter;

    final int position;

    IndexClickListenerAlt(com.zenvirix.jiaotadian.adapter.maingoods.GoodsPickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // Throws if the adapter's listener is still null when the view is tapped.
        adapter.listener.onSelect(position);
    }
}
