/*
 * Mutable event holding a Bitmap avatar, a label and a caption. avatar and label have getters and
 * setters, while caption can only be set here.
 */
package com.zenvirix.jiaotadian.data.holder;

import android.graphics.Bitmap;

public class VinImageEvent {
    /**
     * Keeps the Bitmap reference passed to setAvatar without copying it.
     */
    private Bitmap avatar;
    private String label;
    private String caption;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }
}
