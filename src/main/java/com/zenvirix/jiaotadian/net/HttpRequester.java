package com.zenvirix.jiaotadian.net;

import com.zenvirix.jiaotadian.network.ApiRequest;

/**
 * The name some screens use for ApiRequest: enqueues a Retrofit call with an HttpCallback.
 */
public class HttpRequester extends ApiRequest {
}
