/*
 * Single-method callback that reports a picked index as an int.
 */
package com.zenvirix.jiaotadian.listener;

public interface IndexPickListener {
    void onPick(int index);
}
