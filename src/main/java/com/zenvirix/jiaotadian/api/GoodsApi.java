/*
 * Builds the goods requests: recommendations, details, hot and star lists, categories, search,
 * favourites, batch cart adds, comments and edits to a business's own goods. All of them post to
 * the API base URL through ApiClient, either with a literal path or through requestGoods, which
 * prefixes "goods/". The last three methods are alternate names that forward to earlier ones
 * without changing arguments.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsApi {

    private static String requestGoods(String method, Map<String, String> params) {
        // method is appended to "goods/", so "MainSearch" becomes the path "goods/MainSearch".
        return ApiClient.postToApi("goods/" + method, params);
    }

    public static String getRecommendGoods() {
        return ApiClient.postToApi("Goods/GetRecommend", new HashMap<String, String>());
    }

    public static String getGoodsDetail(String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        // Both ids are sent unchanged; the no-argument getGoodsDetail at the end of this class is
        // a different request.
        return ApiClient.postToApi("goods/GetDetail", params);
    }

    public static String getHotSaleByCategory(String categoryId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", categoryId);
        return ApiClient.postToApi("Goods/HotSaleFull", params);
    }

    public static String getStarFullGoods() {
        return ApiClient.postToApi("Goods/StarFull", new HashMap<String, String>());
    }

    public static String getStarGoods() {
        return ApiClient.postToApi("Goods/Star", new HashMap<String, String>());
    }

    public static String getAllCategories() {
        return ApiClient.postToApi("category/getall", new HashMap<String, String>());
    }

    public static String getGoodsRecommend() {
        return ApiClient.postToApi("Goods/GetGoodsRecommend", new HashMap<String, String>());
    }

    public static String getAboutInfo(String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goodsId);
        return ApiClient.postToApi("goods/GetAboutInfo", params);
    }

    public static String getBusinessGoodsForEdit(String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        return ApiClient.postToApi("goods/GetBusinessGoodsForEdit", params);
    }

    public static String setGoodsShelves(String userId, String goodsId, String setState) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        params.put("set_state", setState);
        return ApiClient.postToApi("goods/GoodsShelves", params);
    }

    public static String deleteBusinessGoods(String userId, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        return ApiClient.postToApi("goods/BusinessGoodsDel", params);
    }

    public static String editBusinessGoods(String userId, JSONObject goodsInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        // The whole goods object is serialized with toString into one goods_info field, so
        // goodsInfo must be non-null.
        params.put("goods_info", goodsInfo.toString());
        return ApiClient.postToApi("goods/EditBusinessGoods", params);
    }

    public static String mainSearch(String uid, String searchKey, int tagId, int isOnlyGoods) {
        Map<String, String> params = new HashMap<String, String>();
        // The user id is sent under the key "userId" here, while the other goods calls use
        // "user_id".
        params.put("userId", uid);
        params.put("search_key", searchKey);
        // Both ints go as decimal text, so tagId 5 and isOnlyGoods 1 become "5" and "1".
        params.put("is_only_goods", String.valueOf(isOnlyGoods));
        params.put("tag_id", String.valueOf(tagId));
        return requestGoods("MainSearch", params);
    }

    public static String isGoodsCollected(String userId, String goodsId,String isGoodsCollected) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("goods_id", goodsId);
        // The third argument is sent as is_collect, and the raw response string is returned rather
        // than a boolean.
        params.put("is_collect", isGoodsCollected);
        return requestGoods("goodscollectisornot", params);
    }

    /**
     * 批量将SKU加入购物车
     *
     * @param sku_code_list
     * @param old_cart_sn
     * @param weight
     * @param batch_make_num
     * @return
     */
    public static String batchSkuToCart(String sku_code_list, String old_cart_sn, String weight, String batch_make_num) {
        Map<String, String> param = new HashMap<>();
        param.put("sku_list", sku_code_list);
        // old_cart_sn is sent under the key old_cart_id, and all four values are passed on as
        // strings without checks.
        param.put("old_cart_id", old_cart_sn);
        param.put("weight", weight);
        param.put("batch_make_num", batch_make_num);
        return ApiClient.postToApi("Goods/BatchSkuToCart", param);
    }

    /**
     * 获取商品评论列表
     *
     * @param goodsId
     * @param page
     * @return
     */
    public static String getGoodsComments(String goodsId, int page) {
        Map<String, String> param = new HashMap<>();
        param.put("goods_id", goodsId);
        // The page size is fixed at 30, and page is concatenated into text, so 2 becomes "2".
        param.put("page", page + "");
        param.put("page_size", "30");
        return requestGoods("GoodsCommentList", param);
    }


    // The names callers use for the endpoints above.

    public static String getGoodsList() {
        // Sends the same request as getGoodsRecommend, posted to Goods/GetGoodsRecommend.
        return getGoodsRecommend();
    }

    public static String searchGoods(String uid, String searchKey, int tagId, int isOnlyGoods) {
        // Passes the arguments straight to mainSearch in the same order.
        return mainSearch(uid, searchKey, tagId, isOnlyGoods);
    }

    /**
     * The shop treasure's goods as a detail: goods_main and the goods_list below it (parseDetail).
     */
    public static String getGoodsDetail() {
        // Unlike the two-argument getGoodsDetail, this overload sends no ids and posts
        // Goods/StarFull through getStarFullGoods.
        return getStarFullGoods();
    }
}
