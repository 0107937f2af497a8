/*
 * Holds two strings, first and second, exposed through getters only.
 */
package com.albetia.hhbaseutils.model;

public class Pair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
