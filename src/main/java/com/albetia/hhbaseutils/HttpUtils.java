/*
 * Blocking request helpers that all end in execute, which runs the call on one shared client and
 * returns the response body as a string. post and postWithFiles first pass their fields through
 * signedParams, which fills a key-sorted map, signs it and only then adds app_key and sign, so
 * those two fields are never part of the signed text.
 */
package com.albetia.hhbaseutils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP helpers on OkHttp. post and postWithFiles send the params as plain fields plus
 * "app_key" and "sign" (MD5 of the params sorted by key as k=v joined by '&amp;', followed by the
 * secret). A failed request returns an empty string.
 */
public class HttpUtils {

    /**
     * One client serves every call, so connections and the 30-second connect, read and write
     * timeouts are shared.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String get(String url) {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static String post(String url, Map<String, String> params, String appKey, String appSecret) {
        FormBody.Builder builder = new FormBody.Builder();
        // Iteration follows TreeMap key order, so the form fields, app_key and sign included, go
        // out sorted.
        for (Map.Entry<String, String> entry : signedParams(params, appKey, appSecret).entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    /**
     * fileParams maps a part name to a local file path; a path that is empty or names no file is
     * left out.
     */
    public static String postWithFiles(String url, Map<String, String> params, Map<String, String> fileParams, String appKey, String appSecret) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : signedParams(params, appKey, appSecret).entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        if (fileParams != null) {
            for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                // Null or empty paths are skipped silently, and file parts are never covered by
                // the signature.
                if (entry.getValue() == null || entry.getValue().isEmpty()) {
                    continue;
                }
                File file = new File(entry.getValue());
                if (file.isFile()) {
                    // The part's file name is the file's own name rather than the map key, and its
                    // type is always application/octet-stream.
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    private static Map<String, String> signedParams(Map<String, String> params, String appKey, String appSecret) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become "" here, so they are both signed and sent as empty values.
                sorted.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // e.g. {b=2, a=1} with secret s gives "a=1&b=2s": pairs joined by '&', with the secret
            // appended and no separator.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(appSecret == null ? "" : appSecret);
        String sign = PasswordEncoder.encode(text.toString());
        // Added after signing, so a caller param named app_key or sign is overwritten here.
        sorted.put("app_key", appKey == null ? "" : appKey);
        sorted.put("sign", sign);
        return sorted;
    }

    private static String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            // Any status code returns its body, so HTTP errors reach the caller as text and only
            // an IOException gives "". Closing the response in try-with-resources releases the
            // connection.
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
