/*
 * Each method puts its arguments into a string map, with numbers turned into decimal text, and
 * passes RequestBuilder.buildSignedBody's result to the matching ApiService method. Every method
 * returns the Retrofit Call unstarted, so the caller decides whether to execute or enqueue it.
 */
package com.zenvirix.jiaotadian.a;

import com.zenvirix.jiaotadian.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The wealth page's requests (我的财富: the summary, the users of a role, the customers of a phone):
 * the plain arguments go into the one encoded "para" body the ApiService endpoints take.
 */
public class WealthApi {
    /**
     * Created from ApiClient when the WealthApi is built and shared by all three requests.
     */
    private final ApiService service = ApiClient.create(ApiService.class);

    public Call<String> getWealthInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return service.getWealthInfo(RequestBuilder.buildSignedBody(params));
    }

    public Call<String> getWealthUserList(int roleType, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // Keys are the names sent in the body; e.g. roleType 2, page 1 and pageSize 20 become "2",
        // "1" and "20".
        params.put("role_type", String.valueOf(roleType));
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        return service.getWealthUserList(RequestBuilder.buildSignedBody(params));
    }

    public Call<String> getMyCustomerList(String phone, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        return service.getMyCustomerList(RequestBuilder.buildSignedBody(params));
    }
}
