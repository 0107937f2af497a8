/*
 * A mutable event holding the list of cart image entries. The list is stored and returned by
 * reference, not copied.
 */
package com.albetia.hhbaseutils.model.event;

import com.albetia.hhbaseutils.model.CartImageList;
import java.util.List;

/**
 * Carries the customisation images of a cart sku after they were uploaded.
 */
public class CustomizeImageEvent {
    private List<CartImageList> images;

    public List<CartImageList> getImages() {
        return images;
    }

    public void setImages(List<CartImageList> images) {
        this.images = images;
    }
}
