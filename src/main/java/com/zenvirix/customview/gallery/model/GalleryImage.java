package com.zenvirix.customview.gallery.model;

import java.io.Serializable;

/**
 * An image of a gallery: its path (a URL or a local file), a description, and a thumbnail shown in
 * its place when there is one.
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

    /**
     * The thumbnail when set, otherwise the image itself.
     */
    public String getImageUrl() {
        return thumbnailPath == null || thumbnailPath.isEmpty() ? imagePath : thumbnailPath;
    }
}
