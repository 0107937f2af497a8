package com.zenvirix.jiaotadian.data;

import java.io.Serializable;

/**
 * One line of a VIN recognition result, shown as a tip.
 */
public class VinResultItem implements Serializable {
    private String text;

    public String getText() {
        return text;
    }
}
