/*
 * Builds two epidemic-news requests, one for statistics and one for a paged news list, posting
 * both to the API base URL through ApiClient.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

public class NewsApi {
    public static String getPlagueStatistic(String page) {
        return ApiClient.postToApi("news/GetPlagueStatistic", new HashMap<String, String>());
    }

    public static String getPlagueNews(int pageNo, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // Paging is sent as page_index and page_size text.
        params.put("page_index", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        return ApiClient.postToApi("news/GetPlagueNews", params);
    }
}
