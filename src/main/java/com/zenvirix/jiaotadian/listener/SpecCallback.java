/*
 * Callback that delivers one type and value pair as two strings.
 */
package com.zenvirix.jiaotadian.listener;

public interface SpecCallback {
    void onPair(String type, String value);
}
