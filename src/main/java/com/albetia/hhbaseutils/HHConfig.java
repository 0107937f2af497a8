package com.albetia.hhbaseutils;

/**
 * Settings of the HH base library.
 */
public class HHConfig {
    /**
     * Global version of the client interface, sent as header "gv".
     */
    public static int gv = 1;
}
