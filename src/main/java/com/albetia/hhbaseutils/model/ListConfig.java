/*
 * A chainable holder of list display settings: items, titles, an AdapterDecor, span count,
 * padding, sizes and a mode. Each setter returns this, so calls chain, as in new
 * ListConfig().setItems(list).setSpanCount(2).setTextSize(16).
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.AdapterDecor;

import java.util.List;

public class ListConfig {
    /**
     * The list is stored as passed, so later changes the caller makes to it show through getItems.
     */
    private List<String> items;
    private String[] titles;
    private AdapterDecor adapterDecor;

    /**
     * spanCount and columns are stored separately; setting one leaves the other alone.
     */
    private int spanCount;
    private int columns;

    /**
     * Until a setter runs, the defaults are padding 0, text size 14, sub text size 12, icon size
     * 16 and mode 0.
     */
    private int paddingLeft=0;
    private int paddingTop=0;
    private int textSize=14;
    private int subTextSize=12;
    private int iconSize=16;
    private int mode=0;

    public int getMode() {
        return mode;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getSubTextSize() {
        return subTextSize;
    }

    public ListConfig setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public String[] getTitles() {
        return titles;
    }

    public ListConfig setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public List<String> getItems() {
        return items;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getTextSize() {
        return textSize;
    }

    public ListConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ListConfig setIconSize(int iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public ListConfig setSubTextSize(int subTextSize) {
        this.subTextSize = subTextSize;
        return this;
    }

    public AdapterDecor getAdapterDecor() {
        return adapterDecor;
    }

    public ListConfig setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public int getColumns() {
        return columns;
    }

    public ListConfig setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public ListConfig setAdapterDecor(AdapterDecor adapterDecor) {
        this.adapterDecor = adapterDecor;
        return this;
    }
}
