/*
 * Holds one colour choice for the share image and whether that choice is currently selected.
 */
package com.zenvirix.jiaotadian.view.signin;

/**
 * 分享图片的一种背景色，以及它是否被选中
 */
public class SignInBackground {
    private int color;
    private boolean selected;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
