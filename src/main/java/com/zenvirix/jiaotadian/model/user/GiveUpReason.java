/*
 * Holds a reason's code and text plus a selection flag for the list. code has no setter, so only
 * code in this package writes it. selected starts false and changes through setSelected.
 */
package com.zenvirix.jiaotadian.model.user;

/**
 * A reason offered for giving up a customer; code "0" is the free-text "other" reason, whose text
 * the user types in.
 */
public class GiveUpReason {
    String code;
    String reason;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
