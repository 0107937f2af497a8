/*
 * Anything that reports a count through a single int method.
 */
package com.albetia.hhbaseutils.model;

public interface Countable {
    int count();
}
