/*
 * Opens the list of images in the shared image browser, starting from the first image.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image browser at index 0; the list is cast, so it must be an ArrayList.
 */
class OrderDetailImagePreviewClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final List list;

    OrderDetailImagePreviewClickListener(OrderDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // The start index is always 0; the raw list is cast, so any other List type throws
        // ClassCastException.
        ImageLoader.getInstance().openImageBrowser(this.activity.context, (ArrayList) this.list, 0, false);
    }
}
