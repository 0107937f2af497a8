/*
 * Write-only tag entry; code and name are set through setters.
 */
package com.zenvirix.jiaotadian.entity.tag;

import java.io.Serializable;

/**
 * A tag shown on an order's goods (where it ships from): code and name.
 */
public class GoodsTagInfo implements Serializable {
    private String code;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
