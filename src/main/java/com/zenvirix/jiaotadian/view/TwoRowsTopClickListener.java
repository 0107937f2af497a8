/*
 * Click listener with exactly the same behaviour as SingleRowClickListener; its constructor only
 * forwards the layout, images and position.
 */
package com.zenvirix.jiaotadian.view;

import com.zenvirix.customview.gallery.model.GalleryImage;

import java.util.ArrayList;

/**
 * 点击评价图片：在大图浏览里从这张图开始看全部图片
 */
class TwoRowsTopClickListener extends SingleRowClickListener {

    TwoRowsTopClickListener(CommentGalleryLayout layout, ArrayList<? extends GalleryImage> images, int position) {
        super(layout, images, position);
    }
}
