/*
 * A label with a count, readable through getters only.
 */
package com.albetia.hhbaseutils.model;

public class Tab {

    private String label;
    private int count;

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
