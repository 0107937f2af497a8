/*
 * Mutable holder of one int sort order, 0 until setSortOrder is called.
 */
package com.zenvirix.jiaotadian.data.holder;

public class SortOrder {
    private int sortOrder;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
