// Stand-in for com.zhy.http.okhttp.callback.Callback (okhttputils, not served here): turns the
// response into T off the main thread; the other methods run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * No onAfter exists here, whereas okhttputils calls onAfter after onResponse or onError.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The exception's message, or the HTTP status when there is none. */
    protected String getErrorMessage(Exception e, Response response) {
        if (e != null && e.getMessage() != null) {
            return e.getMessage();
        }
        return response != null ? "HTTP " + response.code() : String.valueOf(e);
    }
}
