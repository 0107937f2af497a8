/*
 * Detail levels for LoggingInterceptor; at NONE it passes requests through without logging them.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

public enum LogLevel {
    NONE, BASIC, HEADERS, BODY
}
