package com.albetia.hhbaseutils.interfaces;

/**
 * An image known in several sizes, as the image browser and grids read it. The *Url getters are
 * the same values under the names some models implement; by default they return the plain ones.
 */
public interface ImageInfo {
    String getSourceImage();

    String getBigImage();

    String getThumbImage();

    /**
     * The image shown when no size is asked for.
     */
    String getDefaultImage();

    default String getThumbImageUrl() {
        return getThumbImage();
    }

    default String getSourceImageUrl() {
        return getSourceImage();
    }

    default String getBigImageUrl() {
        return getBigImage();
    }

    default String getOriginalImageUrl() {
        return getSourceImage();
    }
}
