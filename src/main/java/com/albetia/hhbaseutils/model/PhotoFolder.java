/*
 * Groups SystemPhoto entries under a name, with a selection flag that starts false. The list is
 * stored as given, so later changes the caller makes to it show in getPhotos. The no-argument
 * constructor leaves name and photos null.
 */
package com.albetia.hhbaseutils.model;

import java.util.List;

public class PhotoFolder {
    private boolean selected = false;
    private String name;
    private List<SystemPhoto> photos;

    public PhotoFolder(String name, List<SystemPhoto> photos) {
        this.name = name;
        this.photos = photos;
    }

    public PhotoFolder() {
    }

    public String getName() {
        return name;
    }

    public List<SystemPhoto> getPhotos() {
        return photos;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPhotos(List<SystemPhoto> photos) {
        this.photos = photos;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
