/*
 * Opens the image browser over every record of the adapter, starting at the tapped row.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;

import java.util.ArrayList;

import app.image.loader.ImageLoader;

class ImagePreviewClickListener implements View.OnClickListener {

    final ImageListAdapter adapter;

    final int position;

    ImagePreviewClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The browser shows ImageItems: each record's big, thumb and source image urls.
        ArrayList<ImageItem> images = new ArrayList<>();
        // The list is built fresh from adapter.items on each click, one entry per record in order,
        // so the row position doubles as the start index: tapping row 2 of five records opens
        // image three of five.
        for (AuthInfoModel model : adapter.items) {
            ImageItem image = new ImageItem();
            image.setBigUrl(model.bigImageUrl);
            image.setThumbUrl(model.thumbImageUrl);
            image.setPath(model.sourceImageUrl);
            images.add(image);
        }
        ImageLoader.getInstance().openImageBrowser(adapter.context, images, position, false);
    }
}
