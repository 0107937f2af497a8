/*
 * Describes an image through ImageInfo. path serves as the source image, bigUrl as both the big
 * and the default image, and thumbUrl as the thumbnail. The URL and path fields are public, so
 * they can be set directly as well as through the setters.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.ImageInfo;

public class ImageItem implements ImageInfo{
    private String imagePath;
    private String serverPath;
    public String path;
    private String name;

    public String thumbUrl;
    public String bigUrl;
    public String imageUrl;

    @Override
    public String getSourceImage() {
        return path;
    }

    @Override
    public String getBigImage() {
       return bigUrl;
    }

    @Override
    public String getThumbImage() {
        return thumbUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }
    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
    /**
     * Gives the big URL, whereas ImageDetail's default is its thumbnail.
     */
    @Override
    public String getDefaultImage() {
        return bigUrl;
    }

    public String getPath() {
        return path;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServerPath() {
        return serverPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
