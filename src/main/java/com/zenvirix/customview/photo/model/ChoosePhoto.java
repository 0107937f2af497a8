/*
 * Holds one picked photo's local file path; the field is final, so the path is fixed at
 * construction.
 */
package com.zenvirix.customview.photo.model;

/**
 * A photo picked for upload: its local file path.
 */
public class ChoosePhoto {

    private final String photoPath;

    public ChoosePhoto(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
