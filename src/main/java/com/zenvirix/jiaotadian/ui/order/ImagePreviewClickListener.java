/*
 * Opens the image browser on the stored image list, starting at the first image. The list must be
 * an ArrayList at run time, or the cast throws ClassCastException.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    final List images;

    ImagePreviewClickListener(StoreOrderDetailActivity detailActivity, List list) {
        activity = detailActivity;
        images = list;
    }

    @Override
    public void onClick(View view) {
        ImageLoader.getInstance().openImageBrowser(
                activity.context,
                (ArrayList) images,
                0,
                false
        );
    }
}
