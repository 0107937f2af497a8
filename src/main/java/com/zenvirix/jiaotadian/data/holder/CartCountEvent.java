/*
 * Mutable holder of two strings, count and text, set through setters; in this class only text can
 * be read back.
 */
package com.zenvirix.jiaotadian.data.holder;

public class CartCountEvent {
    private String count;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
