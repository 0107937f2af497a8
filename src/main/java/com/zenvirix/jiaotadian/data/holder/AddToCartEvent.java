package com.zenvirix.jiaotadian.data.holder;

/**
 * Event carrying one text label.
 */
public class AddToCartEvent {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
