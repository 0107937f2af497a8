package com.zenvirix.jiaotadian.network;

/**
 * The name some screens use for ApiRequest: enqueues a Retrofit call with an HttpCallback.
 */
public class RequestExecutor extends ApiRequest {
}
