/*
 * Callback that delivers one result as an untyped Object; the receiver has to cast it.
 */
package com.zenvirix.jiaotadian.listener;

public interface DataCallback {
    void onResult(Object object);
}
