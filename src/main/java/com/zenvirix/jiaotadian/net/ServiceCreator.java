/*
 * Forwards the interface class to ApiClient.create and returns its result unchanged, adding no
 * state or configuration.
 */
package com.zenvirix.jiaotadian.net;

import com.zenvirix.jiaotadian.network.ApiClient;

/**
 * The name some screens use for ApiClient.create.
 */
public class ServiceCreator {

    public static <T> T create(Class<T> apiServiceClass) {
        return ApiClient.create(apiServiceClass);
    }
}
