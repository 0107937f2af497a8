/*
 * Wraps three server calls for goods favourites and order reviews: each static method packs its
 * arguments into a string map of request fields and passes it, with an endpoint path, to
 * ApiClient.postToApi, returning the response text.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品相关接口
 *
 */
public class GoodsApi2 {

    //商品收藏列表
    public static String getGoodsCollectList(String user, int page) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("user", user);
        // The int page is sent as text through string concatenation, so page 2 goes out as "2".
        params.put("page", page + "");
        // Page size is fixed at 30, and callers cannot change it.
        params.put("page_size", "30");
        return ApiClient.postToApi("goods/goodscollectlist", params);
    }

    /**
     * 该方法用于查询订单中商品的评价列表
     *
     * @param userId  用户ID
     * @param orderId 订单ID
     * @return json字符串
     */
    public static String getGoodsCommentModel(String userId, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        return ApiClient.postToApi("order/goodscommentmodel", params);
    }

    /**
     * 该方法用于提交订单为已评价
     *
     * @param userId     用户ID
     * @param orderId    订单ID
     * @param commentStr 提交的评论信息
     * @return json字符串
     */
    public static String addGoodsComment(String userId, String orderId, String commentStr) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("order_id", orderId);
        // The whole comment payload travels as one string field.
        params.put("comment_str", commentStr);
        return ApiClient.postToApi("order/goodscommentadd", params);
    }

}
