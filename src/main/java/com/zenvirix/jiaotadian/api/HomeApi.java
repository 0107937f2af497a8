/*
 * Builds the home-screen and listing requests: goods lists, seckill and hot or new goods, adverts,
 * activity messages, user news and grade, the cart, and category or business paging. Each method
 * fills a new parameter map and posts it through ApiClient. All of them go to the API base URL
 * except getUserNews, which posts to the server base URL. The methods after the trailing comment
 * forward to earlier ones under other names.
 */
package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

public class HomeApi {
    public static String getGoodsViewList(String userId) {
        Map<String, String> param = new HashMap<>();
        // The user id is the only field. getListWithHotGoods, getListWithNewGoods,
        // getRecommendCategory and the two seckill calls follow the same one-field shape.
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetGoodsViewList", param);
    }

    public static String getDefaultPageItems(String page) {
        return ApiClient.postToApi("System/GetShowItemForDefaultPage", new HashMap<String, String>());
    }

    public static String getListWithHotGoods(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetListWithHotGoods", param);
    }

    public static String getListWithNewGoods(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetListWithNewGoods", param);
    }

    public static String getActiveMessage(String lastActiveTimestamp) {
        Map<String, String> param = new HashMap<>();
        // lastActiveTimestamp is sent unchanged under the key timestamp, and getActiveWithItems
        // sends the same field to System/ActiveWithItems.
        param.put("timestamp", lastActiveTimestamp);
        return ApiClient.postToApi("System/ActiveMessage", param);
    }

    public static String getUserNews(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Unlike the rest of this class, this request goes to the server base URL, not the API
        // base URL.
        return ApiClient.postToServer("user/usernews", params);
    }

    public static String getActiveWithItems(String lastActiveTimestamp) {
        Map<String, String> param = new HashMap<>();
        param.put("timestamp", lastActiveTimestamp);
        return ApiClient.postToApi("System/ActiveWithItems", param);
    }

    public static String getRecommendCategory(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetRecommendCategory", param);
    }

    public static String getSeckillDefault(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetSeckillGoodsForDefaultPage", param);
    }

    public static String getSeckillList(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("goods/GetSeckillGoodsForListPage", param);
    }

    public static String getCarts(String userId) {
        return ApiClient.postToApi("goods/GetCarts", new HashMap<String, String>());
    }

    public static String getUserGradeInfo(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        return ApiClient.postToApi("user/usergradeinfo", param);
    }

    public static String getNewGoods() {
        return ApiClient.postToApi("Goods/New", new HashMap<String, String>());
    }

    public static String getGoodsPageByBusiness(String userId, int pageSize, int page, String business, String sellState) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        // pageSize and page are converted with String.valueOf, so pageSize 20 and page 1 are sent
        // as "20" and "1".
        param.put("page_size", String.valueOf(pageSize));
        param.put("page", String.valueOf(page));
        param.put("business", business);
        param.put("sell_state", sellState);
        return ApiClient.postToApi("business/GetGoodsPageByBusiness", param);
    }

    public static String getPageByCategory(String userId, int pageSize, int page, String category, String business) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("page_size", String.valueOf(pageSize));
        param.put("page", String.valueOf(page));
        param.put("category", category);
        param.put("business", business);
        return ApiClient.postToApi("goods/GetPageByCategory", param);
    }

    public static String getHotSale() {
        // getHotSale, getSelfHot, getNewGoods and getGoodHot send only the version field that
        // ApiClient adds.
        return ApiClient.postToApi("Goods/HotSale", new HashMap<String, String>());
    }

    public static String getSelfHot() {
        return ApiClient.postToApi("Goods/SelfHot", new HashMap<String, String>());
    }




    public static String getGoodsList(String orderType, String subGoodCategoryIds, String highestPrice, String lowestPrice, String searchKey, int page) {
        // The page size is fixed at 30. subGoodCategoryIds goes under class_id and searchKey under
        // key_words, both unchanged.
        Map<String, String> param = new HashMap<String, String>();
        param.put("order_type", orderType);
        param.put("class_id", subGoodCategoryIds);
        param.put("highest_price", highestPrice);
        param.put("lowest_price", lowestPrice);
        param.put("key_words", searchKey);
        param.put("page", page + "");
        param.put("page_size", "30");
        return ApiClient.postToApi("goods/goodslist", param);
    }

    public static String getGoodsRecommend() {
        return ApiClient.postToApi("goods/GetGoodsRecommend", new HashMap<String, String>());
    }

    public static String getExperiencePointsRecords(String memberId, int page) {
        Map<String, String> param = new HashMap<String, String>();
        // memberId is sent as user_id, with the same fixed page size of 30.
        param.put("user_id", memberId);
        param.put("page", page + "");
        param.put("page_size", "30");
        return ApiClient.postToApi("user/userexperiencepointschangerecordlist", param);
    }

    public static String getCheckCategoryAndGoods(String page, String pageSize, String tagId) {
        Map<String, String> param = new HashMap<String, String>();
        // All three values arrive as strings and are sent unchanged, unlike the int paging of the
        // list methods above.
        param.put("page", page);
        param.put("page_size", pageSize);
        param.put("tag_id", tagId);
        return ApiClient.postToApi("Goods/GetGoodCheckCategoryAndGoods", param);
    }

    public static String getNewFull(String categoryId, String goodsId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("category_id", categoryId);
        param.put("goods_id", goodsId);
        return ApiClient.postToApi("Goods/NewFull", param);
    }

    public static String getGoodHot() {
        return ApiClient.postToApi("Goods/GoodHot", new HashMap<String, String>());
    }

    public static String getAdverts(String adPicType) {
        Map<String, String> params = new HashMap<>();
        // adPicType is sent as module_id.
        params.put("module_id", adPicType);
        return ApiClient.postToApi("system/GetAdverts", params);
    }

    // The names callers use for the endpoints above.

    public static String loadAdverts(String adPicType) {
        return getAdverts(adPicType);
    }

    public static String getHotGoods() {
        // Forwards to getGoodHot, which posts Goods/GoodHot, a different endpoint from
        // getHotSale's Goods/HotSale.
        return getGoodHot();
    }

    public static String getNewestGoods() {
        // Forwards to getSelfHot, which posts Goods/SelfHot, not Goods/New.
        return getSelfHot();
    }

    public static String getCategoryGoods(String userId, int pageSize, int page, String category, String business) {
        // Forwards the arguments to getPageByCategory in the same order.
        return getPageByCategory(userId, pageSize, page, category, business);
    }

    public static String getStoreGoodsList(String userId, int pageSize, int page, String sellState, String business) {
        // The last two arguments are reordered: this method takes sellState before business, while
        // getGoodsPageByBusiness takes business before sellState. Passing them in the wrong order
        // here would send each value under the other's key.
        return getGoodsPageByBusiness(userId, pageSize, page, business, sellState);
    }
}
