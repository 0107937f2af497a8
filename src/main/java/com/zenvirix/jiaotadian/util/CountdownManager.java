/*
 * Gives one shared CountdownHelper, so a countdown started on any screen cancels one started
 * elsewhere.
 */
package com.zenvirix.jiaotadian.util;

/**
 * The app-wide countdown of the verify code buttons.
 */
public class CountdownManager extends CountdownHelper {
    private static CountdownManager instance;

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }
}
