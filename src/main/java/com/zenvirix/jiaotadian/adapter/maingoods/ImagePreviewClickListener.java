package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

import app.image.loader.ImageLoader;

/**
 * Opens the image browser over the whole item list of the adapter, starting at the tapped
 * position.
 */
class ImagePreviewClickListener implements View.OnClickListener {

    final ImageListAdapter adapter;

    final int position;

    ImagePreviewClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.getInstance().openImageBrowser(adapter.context, adapter.items, position, false);
    }
}
