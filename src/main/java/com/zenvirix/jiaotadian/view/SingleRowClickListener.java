/*
 * Shows comment images in the full-screen image browser, starting at the tapped image. On each
 * click it copies every GalleryImage URL into a new ImageItem list. It then hands that list, the
 * stored position and the layout's Context to ImageLoader. The row-specific subclasses in this
 * package reuse this behaviour unchanged.
 */
package com.zenvirix.jiaotadian.view;

import android.view.View;

import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.customview.gallery.model.GalleryImage;

import java.util.ArrayList;

/**
 * 点击评价图片：在大图浏览里从这张图开始看全部图片
 */
class SingleRowClickListener implements View.OnClickListener {
    final CommentGalleryLayout layout;
    final ArrayList<? extends GalleryImage> images;
    final int position;

    SingleRowClickListener(CommentGalleryLayout layout, ArrayList<? extends GalleryImage> images, int position) {
        this.layout = layout;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is rebuilt on every click, so it reflects the images list's contents at tap
        // time rather than at construction.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (GalleryImage image : images) {
            ImageItem item = new ImageItem();
            item.setBigUrl(image.getImageUrl());
            item.setThumbUrl(image.getImageUrl());
            items.add(item);
        }
        // items keeps the order of images, so position indexes straight into it: position 2 opens
        // on the third image.
        ImageLoader.getInstance().openImageBrowser(layout.getContext(), items, position, false);
    }
}
