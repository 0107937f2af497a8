/*
 * Holds how one menu button looks. The creator sets it through the public setters, and other
 * classes in this package read it through the package-private getters.
 */
package com.albetia.hhbaseutils.view.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一项：背景、宽度（像素）、文字、文字大小（sp）和颜色
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    /**
     * Left unset, the width stays 0.
     */
    private int width;
    private String title;
    /**
     * Title size defaults to 15 when the creator does not set one.
     */
    private int titleSize = 15;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int resId) {
        // The string is resolved from the context at once, so the item stores text rather than the
        // resource id.
        this.title = context.getString(resId);
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
