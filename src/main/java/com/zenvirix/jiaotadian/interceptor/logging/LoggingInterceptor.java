/*
 * OkHttp interceptor that logs requests and responses through LogPrinter when its builder had
 * verbose set. intercept first merges any builder headers into the request, then returns early if
 * logging is off or the level is NONE. Otherwise it logs the request, times the call and logs the
 * response. Text-like response bodies are read fully for logging and replaced with an in-memory
 * copy, so later readers still get the content.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
        /**
         * The builder is kept rather than copied, and its headers, level and tags are read on
         * every call, so builder setters called after build() still take effect.
         */
        private LoggingInterceptorBuilder builder;

        /**
         * Fixed at construction from builder.verbose, so setVerbose after build() does not change
         * this instance.
         */
        private boolean enabled;

        public static class LoggingInterceptorBuilder {
            private static String DEFAULT_TAG = "LoggingI";

            private int priority = Log.INFO;
            private LogLevel level = LogLevel.BASIC;
            private String requestTag;
            private String responseTag;
            private boolean verbose;
            /**
             * Built into a new Headers object on each getHeaders() call; intercept puts these
             * entries ahead of each request's own headers.
             */
            private Headers.Builder headers;
            private HttpLogger logger;

            public LoggingInterceptorBuilder() {
                headers = new Headers.Builder();
            }

            Headers getHeaders() {
                return headers.build();
            }

            LogLevel getLevel() {
                return level;
            }

            HttpLogger getLogger() {
                return logger;
            }

            int getPriority() {
                return priority;
            }

            /**
             * Chooses the tag by direction and falls back to DEFAULT_TAG, e.g. an empty
             * responseTag resolves to DEFAULT_TAG.
             */
            String resolveTag(boolean isRequest) {
                if (isRequest) {
                    return TextUtils.isEmpty(requestTag) ? DEFAULT_TAG : requestTag;
                } else {
                    return TextUtils.isEmpty(responseTag) ? DEFAULT_TAG : responseTag;
                }
            }

            public LoggingInterceptor.LoggingInterceptorBuilder setResponseTag(String responseTag) {
                this.responseTag = responseTag;
                return this;
            }

            public LoggingInterceptor.LoggingInterceptorBuilder setVerbose(boolean verbose) {
                this.verbose = verbose;
                return this;
            }

            public LoggingInterceptor.LoggingInterceptorBuilder setLevel(LogLevel level) {
                this.level = level;
                return this;
            }

            public LoggingInterceptor.LoggingInterceptorBuilder setRequestTag(String requestTag) {
                this.requestTag = requestTag;
                return this;
            }

            public LoggingInterceptor.LoggingInterceptorBuilder setPriority(int priority) {
                this.priority = priority;
                return this;
            }

            public LoggingInterceptor build() {
                return new LoggingInterceptor(this);
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            if (builder.getHeaders().size() > 0) {
                Headers headers = original.headers();
                // names() holds each name once and get() returns its last value, so e.g. two
                // Accept headers become one carrying the second value.
                Iterator<String> names = headers.names().iterator();

                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.headers(builder.getHeaders());

                while (names.hasNext()) {
                    String name = names.next();
                    requestBuilder.addHeader(name, headers.get(name));
                }

                original = requestBuilder.build();
            }

            // Header merging runs before this check, so it applies even when logging is off.
            if (!enabled || builder.getLevel() == LogLevel.NONE) {
                return chain.proceed(original);
            }

            RequestBody requestBody = original.body();
            MediaType contentType = requestBody != null ? original.body().contentType() : null;
            // Only the subtype is tested, e.g. application/json gives json and goes to
            // printJsonRequest. Bodies from StringRequestBodyConverter are multipart/form-data and
            // take the printFileRequest path.
            String subtype = contentType != null ? contentType.subtype() : null;

            // Log the request
            if (subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
                LogPrinter.printJsonRequest(builder, original);
            } else {
                LogPrinter.printFileRequest(builder, original);
            }

            long startNs = System.nanoTime();
            Response response = chain.proceed(original);
            List<String> segments = original.url().encodedPathSegments();
            // The timing wraps chain.proceed only, so it covers the rest of the chain and the
            // network round trip.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            String responseHeaders = response.headers().toString();
            int code = response.code();
            // This flag comes from isSuccessful, i.e. true for codes 200 to 299, not from whether
            // a body exists.
            boolean hasBody = response.isSuccessful();
            ResponseBody responseBody = response.body();
            contentType = responseBody.contentType();
            subtype = contentType != null ? contentType.subtype() : null;

            // Log the response.
            if (subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
                // string() consumes and closes the original body, so a new body is built from
                // bodyString below; otherwise later readers would find it already consumed.
                String bodyString = responseBody.string();
                String encodedBody = LogPrinter.convertBody(bodyString);
                LogPrinter.printJsonResponse(builder, tookMs, hasBody, code, responseHeaders, encodedBody, segments);
                // The copy keeps the original content type and is encoded in its charset, or UTF-8
                // when none is named.
                responseBody = ResponseBody.create(contentType, bodyString);
                return response.newBuilder().body(responseBody).build();
            }

            // Non-text bodies are never read, so the response is returned untouched and still
            // streams.
            LogPrinter.printFileResponse(builder, tookMs, hasBody, code, responseHeaders, segments);

            return response;
        }

        private LoggingInterceptor(LoggingInterceptorBuilder builder) {
            this.builder = builder;
            enabled = builder.verbose;
        }

}
