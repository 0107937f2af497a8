/*
 * Builds requests for car brands, regions and a paged car-shop list. Brands go to the API base
 * URL, while regions and shops go to the gateway.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;

public class AutoApi {

    public static String getAutoBrands() {
        return ApiClient.postToApi("auto/GetAutoBrands", new HashMap<String, String>());
    }

    public static String getAutoRegions() {
        return ApiClient.postToGateway("Auto/GetAutoRegions", new HashMap<String, String>());
    }

    public static String getAutoShopPage(String brandCode, String province, String city, String page, String pageSize) {
        // All filter and paging values are passed as strings unchanged, and ApiClient then adds
        // the version field.
        HashMap<String, String> params = new HashMap<>();
        params.put("brand_code", brandCode);
        params.put("province", province);
        params.put("city", city);
        params.put("page", page);
        params.put("page_size", pageSize);
        return ApiClient.postToGateway("Auto/GetAutoShopPager", params);
    }
}
