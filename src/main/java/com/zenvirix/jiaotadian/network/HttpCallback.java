package com.zenvirix.jiaotadian.network;

public abstract class HttpCallback {

    public void onFinish() {}

    /**
     * The request returned the success code
     *
     * @param result response body
     */
    public abstract void onSuccess(String result);

    /**
     * The request failed or returned an error code
     *
     * @param code request error code
     * @param msg  error message
     */
    public abstract void onError(int code, String msg);
}
