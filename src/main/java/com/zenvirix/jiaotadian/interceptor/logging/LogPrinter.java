/*
 * Formats the request and response messages for LoggingInterceptor according to the builder's
 * LogLevel and sends them all through print. A request message starts with the method and URL, and
 * a response message starts with its path segments, status code, ok or failed, and the elapsed
 * milliseconds. The HEADERS and BODY levels append the headers, and only BODY appends a body. JSON
 * request bodies are indented by convertBody, while the file variants never print the body
 * content.
 */
package com.zenvirix.jiaotadian.interceptor.logging;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes the request and response logs of LoggingInterceptor, through the builder's logger when it
 * has one, else through android.util.Log.
 */
class LogPrinter {

    static void printJsonRequest(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder message = requestLine(builder, request);
        // A body is added only at BODY level and only when one exists, so a GET logs just its
        // request line and headers.
        if (builder.getLevel() == LogLevel.BODY && request.body() != null) {
            message.append("\nBody: ").append(convertBody(bodyToString(request)));
        }
        print(builder, true, message.toString());
    }

    static void printFileRequest(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder message = requestLine(builder, request);
        if (builder.getLevel() == LogLevel.BODY && request.body() != null) {
            // A multipart or binary body is not decoded; a placeholder only marks that a body was
            // there.
            message.append("\nBody: (binary or multipart body omitted)");
        }
        print(builder, true, message.toString());
    }

    static void printJsonResponse(LoggingInterceptor.LoggingInterceptorBuilder builder, long tookMs, boolean isSuccessful,
                                  int code, String headers, String body, List<String> segments) {
        StringBuilder message = responseLine(builder, tookMs, isSuccessful, code, headers, segments);
        if (builder.getLevel() == LogLevel.BODY) {
            // The response body arrives already as a String and is appended unchanged, without the
            // JSON indentation that request bodies get.
            message.append("\nBody: ").append(body);
        }
        print(builder, false, message.toString());
    }

    static void printFileResponse(LoggingInterceptor.LoggingInterceptorBuilder builder, long tookMs, boolean isSuccessful,
                                  int code, String headers, List<String> segments) {
        print(builder, false, responseLine(builder, tookMs, isSuccessful, code, headers, segments).toString());
    }

    /**
     * Indents a JSON object or array; other text is returned as it is.
     */
    static String convertBody(String body) {
        try {
            // Trimming lets JSON that has leading whitespace still be recognised; for example "
            // [1,2]" comes back as "[\n  1,\n  2\n]". Text that fails to parse, or that starts
            // with neither bracket, is returned untrimmed.
            String text = body.trim();
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(2);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(2);
            }
        } catch (Exception e) {
            // not JSON: logged as received
        }
        return body;
    }

    private static StringBuilder requestLine(LoggingInterceptor.LoggingInterceptorBuilder builder, Request request) {
        StringBuilder message = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            message.append('\n').append(request.headers());
        }
        return message;
    }

    private static StringBuilder responseLine(LoggingInterceptor.LoggingInterceptorBuilder builder, long tookMs, boolean isSuccessful,
                                              int code, String headers, List<String> segments) {
        // Segments ["api","login"] with code 200, success and 35 ms give "/api/login - 200 ok
        // (35ms)".
        StringBuilder message = new StringBuilder("/").append(String.join("/", segments))
                .append(" - ").append(code).append(isSuccessful ? " ok" : " failed")
                .append(" (").append(tookMs).append("ms)");
        if (builder.getLevel() == LogLevel.HEADERS || builder.getLevel() == LogLevel.BODY) {
            message.append('\n').append(headers);
        }
        return message;
    }

    private static String bodyToString(Request request) {
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // When writing the body fails, an empty string is logged after "Body: " and the
            // request itself is not stopped.
            return "";
        }
    }

    private static void print(LoggingInterceptor.LoggingInterceptorBuilder builder, boolean isRequest, String message) {
        // The tag comes from the builder, which can give requests and responses different tags.
        String tag = builder.resolveTag(isRequest);
        // A logger set on the builder replaces android.util.Log completely; both paths use the
        // builder's priority.
        if (builder.getLogger() != null) {
            builder.getLogger().log(builder.getPriority(), tag, message);
        } else {
            Log.println(builder.getPriority(), tag, message);
        }
    }
}
