/*
 * Writes a message to the java.util.logging Logger named by the tag. Platform.INFO maps to
 * Level.INFO, and every other priority is logged at Level.WARNING.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.platform.Platform;

class JavaLogger {
    static void log(final int priority,
                    final String tag,
                    final String message) {
        Logger logger = Logger.getLogger(tag);
        switch (priority) {
            case Platform.INFO:
                logger.log(Level.INFO, message);
                break;
            default:
                logger.log(Level.WARNING, message);
                break;
        }
    }
}
