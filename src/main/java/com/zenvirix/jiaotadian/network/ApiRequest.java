package com.zenvirix.jiaotadian.network;

import i.b_2;

public class ApiRequest {

    public void enqueue(b_2 call, HttpCallback callback) {
            call.a(new RetrofitCallbackAdapter(this, callback));
        }
}
