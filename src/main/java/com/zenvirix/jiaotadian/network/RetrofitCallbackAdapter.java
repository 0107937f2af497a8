package com.zenvirix.jiaotadian.network;

import android.text.TextUtils;
import android.util.Log;

import i.b_2;
import i.d_2;
import i.u;

import com.zenvirix.jiaotadian.api.JsonParser;

class RetrofitCallbackAdapter implements d_2<String> {

    final HttpCallback callback;
    final ApiRequest requester;

    RetrofitCallbackAdapter(ApiRequest requester, HttpCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void a(b_2<String> call, u<String> response) {
        String result = response.a();
        if (!TextUtils.isEmpty(result)) {
            Log.e("result", result);
        }
        int code = JsonParser.getCode(result);
        if (code == 100) {
            callback.onSuccess(result);

        } else {
            callback.onError(JsonParser.getCode(result), JsonParser.optStringField(result, "msg"));
        }

    }

    @Override
    public void a(b_2 call, Throwable t) {
        if (!TextUtils.isEmpty(t.getMessage())) {
            Log.e("result", t.getMessage());
        }
        callback.onError(-20, "网络异常");
        callback.onFinish();
    }
}
