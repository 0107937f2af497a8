/*
 * Receives the outcome of a string request. RetrofitCallbackAdapter calls onSuccess or onError and
 * then always onFinish. Each default forwards to two further hooks that stay empty unless
 * overridden.
 */
package com.zenvirix.jiaotadian.network;

public abstract class HttpCallback {

    // Subclasses override one name of each group: onSuccess, onLoaded or onDataLoaded, and
    // onError, onFailure or onLoadFailed.

    public void onFinish() {}

    /**
     * The request returned the success code
     *
     * @param result response body
     */
    public void onSuccess(String result) {
        // Both hooks run, in this order. Overriding onSuccess without calling super skips both.
        onLoaded(result);
        onDataLoaded(result);
    }

    public void onLoaded(String result) {}

    public void onDataLoaded(String result) {}

    /**
     * The request failed or returned an error code
     *
     * @param code request error code
     * @param msg  error message
     */
    public void onError(int code, String msg) {
        onFailure(code, msg);
        onLoadFailed(code, msg);
    }

    public void onFailure(int code, String msg) {}

    public void onLoadFailed(int code, String msg) {}
}
