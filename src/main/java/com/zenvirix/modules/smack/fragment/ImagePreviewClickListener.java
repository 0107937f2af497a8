/*
 * Opens the image browser on the detail fragment's context, starting at the first image of the
 * stored URL list.
 */
package com.zenvirix.modules.smack.fragment;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
    final SmackOrderDetailFragment fragment;
    final List images;

    ImagePreviewClickListener(SmackOrderDetailFragment fragment, List imageUrls) {
        this.fragment = fragment;
        images = imageUrls;
    }

    @Override
    public void onClick(View v) {
        // The list is cast to ArrayList for the browser call, so the caller must supply an
        // ArrayList or the click throws ClassCastException.
        ImageLoader.getInstance().openImageBrowser(fragment.context, (ArrayList) images, 0, false);
    }
}
