/*
 * Holds a text label with a count, both set in the constructor and changeable afterwards through
 * the setters.
 */
package com.albetia.hhbaseutils.model;

public class Badge {
    private String text;
    private int count=0;

    public Badge(String text, int count) {
        this.text = text;
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
