/*
 * An immutable menu entry made of int values. Sorting with compareTo orders entries by type alone,
 * and id tells apart which entry was clicked.
 */
package com.albetia.hhbaseutils.model;

/**
 * 菜单项：图标、标题，按type排序，id区分点击的是哪一项
 */
public class MenuItem implements Comparable<MenuItem> {
    private final int iconRes;
    private final int title;
    private final int type;
    private final int id;

    public MenuItem(int iconRes, int title, int type, int id) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(MenuItem other) {
        // Items with the same type compare as 0, so a stable sort such as Collections.sort keeps
        // their insertion order.
        return Integer.compare(type, other.type);
    }
}
