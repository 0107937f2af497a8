/*
 * Turns a Retrofit string callback into HttpCallback events. A response whose parsed code is 100
 * goes to onSuccess with the body. Any other code goes to onError with that code and the body's
 * msg field, and a transport failure goes to onError with -20. onFinish follows in every case.
 */
package com.zenvirix.jiaotadian.network;

import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenvirix.jiaotadian.api.JsonParser;

class RetrofitCallbackAdapter implements Callback<String> {

    final HttpCallback callback;
    final ApiRequest requester;

    RetrofitCallbackAdapter(ApiRequest requester, HttpCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String result = response.body();
        // Only non-empty bodies are logged, at error level under the tag "result".
        if (!TextUtils.isEmpty(result)) {
            Log.e("result", result);
        }
        int code = JsonParser.getCode(result);
        if (code == 100) {
            callback.onSuccess(result);

        } else {
            callback.onError(JsonParser.getCode(result), JsonParser.optStringField(result, "msg"));
        }
        // Runs after either branch, so an onFinish override sees every completed call exactly
        // once.
        callback.onFinish();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (!TextUtils.isEmpty(t.getMessage())) {
            Log.e("result", t.getMessage());
        }
        callback.onError(-20, "网络异常");
        callback.onFinish();
    }
}
