/*
 * Lets unrelated item types be read through a single getName() method.
 */
package com.zenvirix.jiaotadian.listener;

public interface NamedItem {
    String getName();
}
