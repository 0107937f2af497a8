/*
 * Opens the image browser at the first image of the stored list, using the owning adapter's
 * context.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ImageGalleryClickListener implements View.OnClickListener {

    final GoodsOrderAdapter owner;

    final List images;

    ImageGalleryClickListener(GoodsOrderAdapter owner, List images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        // The raw list is cast to ArrayList, so it must be one or the cast throws
        // ClassCastException.
        ImageLoader.getInstance().openImageBrowser(owner.context, (ArrayList) images, 0, false);
    }
}
