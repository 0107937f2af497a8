/*
 * Image addresses in source, big and thumbnail sizes, plus default methods that map the *Url names
 * onto them.
 */
package com.albetia.hhbaseutils.interfaces;

import java.io.Serializable;

/**
 * An image known in several sizes, as the image browser and grids read it. The *Url getters are
 * the same values under the names some models implement; by default they return the plain ones.
 * Serializable, so lists of images can be passed in an Intent to the image browser.
 */
public interface ImageInfo extends Serializable {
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

    /**
     * Same value as getSourceImageUrl.
     */
    default String getOriginalImageUrl() {
        return getSourceImage();
    }
}
