/*
 * Single-method callback that asks the implementer to refresh and takes no arguments.
 */
package com.zenvirix.jiaotadian.listener;

public interface RefreshListener {
    void refresh();
}
