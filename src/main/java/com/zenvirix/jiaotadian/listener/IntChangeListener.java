/*
 * Single-method callback notified with the new int value after a change.
 */
package com.zenvirix.jiaotadian.listener;

public interface IntChangeListener {
    void onChanged(int number);
}
