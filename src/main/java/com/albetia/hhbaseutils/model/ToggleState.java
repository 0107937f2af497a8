/*
 * A boolean flag with a label. The flag can be read and written; the label can only be written.
 */
package com.albetia.hhbaseutils.model;

public class ToggleState {
    private boolean flag;
    private String label;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
