/*
 * Binds one ImageListAdapter row to a click. The adapter's listener field is read at click time,
 * not at construction, so a listener assigned to the adapter later still receives the call.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

/**
 * Forwards a click on an image row to the adapter's listener as a selection of the position bound
 * when it was created.
 */
class ImageSelectClickListener implements View.OnClickListener {

    final ImageListAdapter adapter;

    final int position;

    ImageSelectClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelect(position);
    }
}
