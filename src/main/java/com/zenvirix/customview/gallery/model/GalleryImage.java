/*
 * Serializable holder for one picture's path, caption and optional thumbnail path; getPath and
 * getImagePath return the same field, and getImageUrl chooses what to display.
 */
package com.zenvirix.customview.gallery.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图库中的一张图：图片地址（本地路径或网址）、缩略图地址和说明
 */
public class GalleryImage implements Serializable {

    public String imagePath;

    public String description;

    private String thumbnailPath;

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getPath() {
        return imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setPath(String path) {
        this.imagePath = path;
    }

    /**
     * 显示用的地址：有缩略图时用缩略图
     */
    public String getImageUrl() {
        // TextUtils.isEmpty treats null and zero-length alike, so a thumbnail that was never set
        // falls back to imagePath.
        return TextUtils.isEmpty(thumbnailPath) ? imagePath : thumbnailPath;
    }
}
