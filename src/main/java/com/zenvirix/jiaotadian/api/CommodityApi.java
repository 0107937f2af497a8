/*
 * recordView passes the id unchanged to ApiClient2.addCommodityViewLog and returns its string
 * result.
 */
package com.zenvirix.jiaotadian.api;

/**
 * Market commodity calls made from list items.
 */
public class CommodityApi {

    public static String recordView(String commodityId) {
        return ApiClient2.addCommodityViewLog(commodityId);
    }
}
