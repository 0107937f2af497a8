// Stand-in for com.zhy.http.okhttp.builder.GetBuilder (okhttputils, not served here): a GET request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        // Only the URL is used here; okhttputils also adds params, headers and a tag.
        return new RequestCall(new Request.Builder().url(url).get().build(), id);
    }
}
