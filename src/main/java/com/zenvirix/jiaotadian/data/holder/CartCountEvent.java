package com.zenvirix.jiaotadian.data.holder;

/**
 * Event carrying one text value.
 */
public class CartCountEvent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
