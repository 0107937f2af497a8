/*
 * Single-method callback that reports the position of a selected item.
 */
package com.zenvirix.jiaotadian.listener;

public interface ItemChangeListener {
    void onSelect(int position);
}
