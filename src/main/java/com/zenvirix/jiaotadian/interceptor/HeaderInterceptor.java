/*
 * OkHttp interceptor that rebuilds every outgoing request with extra headers. It adds the
 * configured map, fixed Connection and Charset headers, and a gv header. When values are available
 * it also adds login and device-token values read through SessionHolder's context. For a logged-in
 * user it additionally rewrites the URL with an encoded po parameter.
 */
package com.zenvirix.jiaotadian.interceptor;

import android.text.TextUtils;

import com.albetia.hhbaseutils.EncodeUtils;
import com.albetia.hhbaseutils.HHConfig;
import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                newRequestBuilder.addHeader(headerKey, headers.get(headerKey))
                        .build();
            }
        }
        // addHeader appends rather than replaces, so a name already present in the map or in the
        // original request is sent twice.
        newRequestBuilder.addHeader("Connection", "Keep-Alive");
        newRequestBuilder.addHeader("Charset", "UTF-8");
        if (UserUtils.isLoggedIn(SessionHolder.getContext())) {
            // Appends "po=" to the full URL, after '?' or, when the URL already has a query, after '&'.
            newRequestBuilder.url(String.format("%s%spo=%s", oldRequest.url(), oldRequest.url().query() == null ? "?" : "&", EncodeUtils.encode(UserUtils.getEncryptUserId(SessionHolder.getContext()))));
            // The header carries the id exactly as getEncryptUserId returns it, while the po
            // parameter carries that same id further passed through EncodeUtils.encode.
            newRequestBuilder.addHeader("login_user_id", UserUtils.getEncryptUserId(SessionHolder.getContext()));
        }
        String token = UserUtils.getDeviceToken(SessionHolder.getContext());
        if (!TextUtils.isEmpty(token)) {
            // Added only when a non-empty device token is stored.
            newRequestBuilder.addHeader("umeng_devicetoken", token);
        }
        newRequestBuilder.addHeader("gv", HHConfig.gv+"");
        return chain.proceed(newRequestBuilder.build());
    }
}
