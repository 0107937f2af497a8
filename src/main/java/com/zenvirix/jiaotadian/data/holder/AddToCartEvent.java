/*
 * Mutable event holding three strings, type, status and label, filled through setters; type and
 * label can also be read back here.
 */
package com.zenvirix.jiaotadian.data.holder;

public class AddToCartEvent {
    private String type;
    private String status;
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
