/*
 * Read-only pair of an int icon resource and a title; neither has a setter, so they start as 0 and
 * null.
 */
package com.zenvirix.jiaotadian.model.user;

/**
 * An entry of an expandable menu: icon and title.
 */
public class MenuEntry {
    private int iconRes;
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
