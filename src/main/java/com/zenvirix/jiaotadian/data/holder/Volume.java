/*
 * Immutable holder of an int level, set at construction and read back through getLevel.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Volume {

    private int level;

    public Volume(int level) {
        super();
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
