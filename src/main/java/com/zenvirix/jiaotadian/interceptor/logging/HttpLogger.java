package com.zenvirix.jiaotadian.interceptor.logging;

/**
 * Logging sink that takes a priority, a tag and a message; DEFAULT writes through PlatformLogger.
 */
public interface HttpLogger {
    HttpLogger DEFAULT = new PlatformLogger();

    void log(final int priority, final String tag, final String message);
}
