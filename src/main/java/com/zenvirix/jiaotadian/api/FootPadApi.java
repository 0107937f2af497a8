/*
 * getVersionState returns the string result of SystemApi.getUserFreeCount unchanged.
 */
package com.zenvirix.jiaotadian.api;

/**
 * The foot pad (BoardModel) screens: how many free pads the user still has.
 */
public class FootPadApi {

    public static String getVersionState() {
        return SystemApi.getUserFreeCount();
    }
}
