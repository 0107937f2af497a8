/*
 * getAppConfig hands the version name and test flag to ApiClient2.getApiHost and returns its
 * string unchanged.
 */
package com.zenvirix.jiaotadian.api;

/**
 * The app configuration the splash screen loads first (api host and image base URL).
 */
public class ConfigApi {

    public static String getAppConfig(String versionName, String isTest) {
        return ApiClient2.getApiHost(versionName, isTest);
    }
}
