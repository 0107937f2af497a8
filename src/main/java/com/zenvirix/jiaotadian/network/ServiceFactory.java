/*
 * A pure pass-through to ApiClient.createService, returning whatever it returns for the interface.
 */
package com.zenvirix.jiaotadian.network;

/**
 * The name some screens use for ApiClient.createService.
 */
public class ServiceFactory {

    public static <T> T createService(Class<T> apiServiceClass) {
        return ApiClient.createService(apiServiceClass);
    }
}
