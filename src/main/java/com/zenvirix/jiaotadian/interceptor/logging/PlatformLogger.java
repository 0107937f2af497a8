/*
 * HttpLogger that forwards each message to OkHttp's Platform logger, ignoring the tag and passing
 * no throwable.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

import okhttp3.internal.platform.Platform;

final class PlatformLogger implements HttpLogger {
    @Override
    public void log(final int priority, final String tag, final String message) {
        Platform.get().log(priority, message, null);
    }
}
