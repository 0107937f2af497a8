/*
 * Posts form requests to one of three configured base URLs and returns the raw response text for
 * callers to parse. Each post method adds the app version to the caller's map as "v", sends the
 * map through HttpUtils with the app key and secret read from the session context, then logs
 * "path==response".
 */
package com.zenvirix.jiaotadian.api;

import com.albetia.hhbaseutils.HttpUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.VersionUtils;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.Map;

public class ApiClient {

    public static String postToGateway(String url, Map<String, String> params) {
        // The caller's map is changed in place, so it must be mutable, and any "v" the caller set
        // is overwritten by the version name.
        params.put("v", VersionUtils.getVersionName(SessionHolder.getContext()));
        // The three plain posts differ only in base URL: gatewayUrl here, apiUrl and serverUrl in
        // the next two.
        String result = HttpUtils.post(ImageConfig.gatewayUrl + url, params, UserUtils.getAppKey(SessionHolder.getContext()), UserUtils.getAppSecret(SessionHolder.getContext()));
        logChunked(url + "==" + result);
        return result;
    }

    public static String postToApi(String url, Map<String, String> params) {
        params.put("v", VersionUtils.getVersionName(SessionHolder.getContext()));
        String result = HttpUtils.post(ImageConfig.apiUrl + url, params, UserUtils.getAppKey(SessionHolder.getContext()), UserUtils.getAppSecret(SessionHolder.getContext()));
        logChunked(url + "==" + result);
        return result;
    }

    public static String postToServer(String url, Map<String, String> params) {
        params.put("v", VersionUtils.getVersionName(SessionHolder.getContext()));
        String result = HttpUtils.post(ImageConfig.serverUrl + url, params, UserUtils.getAppKey(SessionHolder.getContext()), UserUtils.getAppSecret(SessionHolder.getContext()));
        logChunked(url + "==" + result);
        return result;
    }

    public static String postWithParts(String url, Map<String, String> params, Map<String, String> partParams) {
        params.put("v", VersionUtils.getVersionName(SessionHolder.getContext()));
        // params go as form fields and partParams as the multipart entries, against serverUrl;
        // postWithPartsToApi does the same against apiUrl.
        String result = HttpUtils.postWithFiles(ImageConfig.serverUrl + url, params, partParams, UserUtils.getAppKey(SessionHolder.getContext()), UserUtils.getAppSecret(SessionHolder.getContext()));
        logChunked(url + "==" + result);
        return result;
    }

    public static String postWithPartsToApi(String url, Map<String, String> params, Map<String, String> partParams) {
        params.put("v", VersionUtils.getVersionName(SessionHolder.getContext()));
        String result = HttpUtils.postWithFiles(ImageConfig.apiUrl + url, params, partParams, UserUtils.getAppKey(SessionHolder.getContext()), UserUtils.getAppSecret(SessionHolder.getContext()));
        logChunked(url + "==" + result);
        return result;
    }

    public static void logChunked(String msg) {
        // Splits long messages into pieces of at most 1986 characters, so a 4000-character message
        // logs as 1986, 1986 and 28. A null response still logs, as "==null", because it is
        // concatenated into the message first.
        while (msg.length() > 1986) {
            LogUtils.log("BaseDataManager", msg.substring(0, 1986));
            msg = msg.substring(1986);
        }
        LogUtils.log("BaseDataManager", msg);
    }
}
