/*
 * Implements Named by returning the name set through setName. The id is kept alongside it.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.callbacks.Named;

public class NamedItem implements Named {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
