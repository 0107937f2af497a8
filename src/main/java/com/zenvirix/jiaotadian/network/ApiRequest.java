/*
 * Runs Retrofit string calls asynchronously by wrapping each HttpCallback in a
 * RetrofitCallbackAdapter. execute and request simply delegate to enqueue, so none of them block.
 */
package com.zenvirix.jiaotadian.network;

import retrofit2.Call;

public class ApiRequest {

    public void enqueue(Call<String> call, HttpCallback callback) {
            call.enqueue(new RetrofitCallbackAdapter(this, callback));
        }

    public void execute(Call<String> call, HttpCallback callback) {
        enqueue(call, callback);
    }

    public void request(Call<String> call, HttpCallback callback) {
        enqueue(call, callback);
    }
}
