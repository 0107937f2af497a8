/*
 * GalleryImage made from one local path; with no thumbnail set, getImageUrl returns that path.
 */
package com.zenvirix.customview.upload.model;

import com.zenvirix.customview.gallery.model.GalleryImage;

/**
 * 待上传的图片
 */
public class UploadImageModel extends GalleryImage {

    public UploadImageModel(String imagePath) {
        this.imagePath = imagePath;
    }
}
