/*
 * An OkHttp interceptor that rebuilds every outgoing request with header "v" set to the app's
 * version name, taken from the context held by SessionHolder.
 */
package com.zenvirix.jiaotadian.interceptor;

import com.albetia.hhbaseutils.VersionUtils;
import com.zenvirix.jiaotadian.network.SessionHolder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app version as header "v", the value the form-post helpers send as field "v".
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any "v" header already on the request instead of adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("v", VersionUtils.getVersionName(SessionHolder.getContext())).build());
    }
}
