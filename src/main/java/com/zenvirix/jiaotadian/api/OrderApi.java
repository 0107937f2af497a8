/*
 * Builds the order requests for users, businesses, agents and customers: paged lists, details and
 * logs, cancelling, deleting, refunds, delivery, comments, receipts, awards and image upload.
 * Almost every method fills a fresh map and posts it through ApiClient to the API base URL, but
 * getOrderInfo hands off to CartApi instead. The methods after the trailing comment are alternate
 * names that forward to earlier ones.
 */
package com.zenvirix.jiaotadian.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.cart.CartApi;
import json.parse.util.JsonUtils;

public class OrderApi {
    /**
     * 获取 我的订单（用户）
     *
     * @param orderState
     * @param userId
     * @param page
     * @param platformId
     * @param isDel
     * @return String
     */
    public static String getUserOrderList(String orderState, String userId, int page, String platformId, String isDel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_state", orderState);
        params.put("user_id", userId);
        // page is concatenated into text and the page size is fixed at 30, so page 3 sends page
        // "3" and page_size "30".
        params.put("page", page + "");
        params.put("page_size", "30");
        params.put("platform_id", platformId);
        params.put("is_del", isDel);
        return ApiClient.postToApi("order/GetUserOrderList", params);
    }

    /**
     * 获取 我的订单（商家）
     *
     * @param orderState
     * @param userId
     * @param isRefund
     * @param page
     * @param searchKey
     * @return String
     */
    public static String getBusinessOrderList(String orderState, String userId, String isRefund, int page, String searchKey) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_state", orderState);
        params.put("user_id", userId);
        params.put("is_refund", isRefund);
        // This uses the same fixed page size of 30 as the user list, and searchKey and isRefund
        // are sent unchanged.
        params.put("page", page + "");
        params.put("page_size", "30");
        params.put("search_key", searchKey);
        return ApiClient.postToApi("order/GetBusinessOrderList", params);
    }

    public static String getGoodCheckOrderPager(int pageIndex, String pageSize, String orderState,
                                                int goodcheckType, String filterJson,
                                                int isPrint,
                                                String searchKey, String platformId, String isDel) {
        Map<String, String> params = new HashMap<String, String>();
        // This pager names its page "page_index" and takes the size as text, unlike the "page" key
        // used by the user and business lists.
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", pageSize);
        params.put("order_state", orderState);
        params.put("is_print", String.valueOf(isPrint));
        params.put("search_key", searchKey);
        params.put("goodcheck_type", String.valueOf(goodcheckType));
        params.put("platform_id", platformId);
        params.put("is_del", isDel);
        // With no filter, all six filter keys are sent as "0". Otherwise only the keys present in
        // filterJson are sent, each value converted with String.valueOf, so {"department_id":7}
        // sends department_id "7" and omits year, month, day and the other ids.
        if (TextUtils.isEmpty(filterJson)) {
            params.put("year", "0");
            params.put("month", "0");
            params.put("day", "0");
            params.put("department_id", "0");
            params.put("salesman_id", "0");
            params.put("purchaser_user_id", "0");
        } else {
            Map<String, Object> tempParams = JsonUtils.parseObject(filterJson);
            // The filter entries are written after the fixed fields, so a filter key such as
            // order_state replaces the value set above.
            for (Map.Entry<String, Object> entry : tempParams.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return ApiClient.postToApi("order/GetGoodCheckOrderPager", params);
    }

    public static String getReceiveInfo(String orderSn) {
        Map<String, String> param = new HashMap<>();
        param.put("order_sn", orderSn);
        return ApiClient.postToApi("order/GetReceiveInfo", param);
    }

    public static String getOrderDetail(String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        // Keyed by order_id, whereas getReceiveInfo above keys by order_sn.
        return ApiClient.postToApi("order/GetOrderDetail", param);
    }

    public static String getOrderFlowLog(String orderId, String t) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        // t is passed through from the caller here, whereas getCustomerOrderPager fills it from
        // the clock.
        param.put("t", t);
        return ApiClient.postToApi("order/GetOrderFlowLog", param);
    }

    public static String getShareAward(String scene, String setId) {
        Map<String, String> param = new HashMap<>();
        param.put("scene", scene);
        param.put("set_id", setId);
        // giveOrderAward below sends the same two fields plus award_id to Order/GiveOrderAward.
        return ApiClient.postToApi("order/GetShareAward", param);
    }

    public static String giveOrderAward(String scene, String setId, String awardId) {
        Map<String, String> param = new HashMap<>();
        param.put("scene", scene);
        param.put("set_id", setId);
        param.put("award_id", awardId);
        return ApiClient.postToApi("Order/GiveOrderAward", param);
    }

    public static String getAgentOrderPager(String orderState, String apiGoodsType, int page,
                                            String searchKey, int isPrint, String platformId, String isDel) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_state", orderState);
        params.put("page", page + "");
        // page and isPrint are concatenated into text, and the page size is fixed at 30.
        params.put("is_print", isPrint + "");
        params.put("search_key", searchKey);
        params.put("page_size", "30");
        params.put("platform_id", platformId);
        params.put("is_del", isDel);
        return ApiClient.postToApi("order/GetAgentOrderPager", params);
    }

    public static String getOrderPager(int orderState, int pageIndex, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the other order lists, this one takes an int state and posts to
        // BoardModel/GetOrderPager.
        params.put("order_state", String.valueOf(orderState));
        params.put("page", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        return ApiClient.postToApi("BoardModel/GetOrderPager", params);
    }

    public static String getCustomerOrderPager(String customerUserId, String searchKey, String orderState, int pageNo, int pageSize,
                                               int isPrint, String platformId, String isDel, String goodsId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customer_user_id", customerUserId);
        params.put("order_state", orderState);
        params.put("search_key", searchKey);
        params.put("page_index", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        params.put("is_print", isPrint + "");
        // t is the current time in milliseconds, so two otherwise equal calls send different
        // parameters.
        params.put("t", System.currentTimeMillis() + "");
        params.put("platform_id", platformId);
        params.put("is_del", isDel);
        params.put("goods_id", goodsId);
        return ApiClient.postToApi("order/GetCustomerOrderPager", params);
    }

    public static String abolishOrder(String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        // abolishOrder, deleteOrder and cancelOrder post to three separate endpoints. Only
        // cancelOrder also sends a reason, and it uses the BoardModel path.
        return ApiClient.postToApi("order/orderabolish", param);
    }

    public static String deleteOrder(String orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        return ApiClient.postToApi("order/orderdelate", param);
    }

    public static String getOrderReadLog(String orderId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        return ApiClient.postToApi("order/GetOrderReadLog", param);
    }

    public static String cancelOrder(String orderId, String cancelReason) {
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        // The reason text is sent under the key cancel_remark.
        param.put("cancel_remark", cancelReason);
        return ApiClient.postToApi("BoardModel/OrderCancel", param);
    }

    /**
     * 申请退款
     *
     * @param orderId
     * @param userId
     * @param reasonId
     * @param reasonText
     * @return String
     */
    public static String refundOrder(String orderId, String userId, String reasonId, String reasonText) {
        HashMap<String, String> param = new HashMap<>();
        param.put("order_id", orderId);//订单id
        param.put("user_id", userId);//用户id
        param.put("reason_id", reasonId);// 退货理由id
        param.put("reason_text", reasonText);//原因备注
        return ApiClient.postToApi("order/Refund", param);
    }

    public static String setRefund(String userId, String orderSn, String setValue) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderSn);
        params.put("user_id", userId);
        // setValue is sent unchanged as set_value, and the order is identified by order_sn rather
        // than order_id.
        params.put("set_value", setValue);
        return ApiClient.postToApi("order/SetRefund", params);
    }

    public static String getCancelInfo(String orderSn) {
        Map<String, String> param = new HashMap<>();
        param.put("order_sn", orderSn);
        return ApiClient.postToApi("order/GetCancelInfo", param);
    }

    public static String getRefundReasons(String page) {
        return ApiClient.postToApi("order/GetRefundReasonList", new HashMap<String, String>());
    }

    public static String refundCancel(String userId, String orderSn) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderSn);
        params.put("user_id", userId);
        // refundCancel and setRefund key by order_sn, while refundOrder keys by order_id.
        return ApiClient.postToApi("order/RefundCancel", params);
    }

    /**
     * 订单发货
     *
     * @param orderSn
     * @param logisticsCompanySn
     * @param logisticsNumber
     * @param logisticsMemo
     * @return String
     */
    public static String deliverOrder(String orderSn, String logisticsCompanySn, String logisticsNumber, String logisticsMemo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_sn", orderSn);
        params.put("logistics_company_sn", logisticsCompanySn);
        params.put("logistics_number", logisticsNumber);
        params.put("logistics_memo", logisticsMemo);
        // All four delivery values are strings sent unchanged, keyed by the order number rather
        // than the id.
        return ApiClient.postToApi("order/deliver", params);
    }

    /**
     * 删除订单的相关商品
     *
     * @param orderId
     * @param goodsId
     * @param isUsable
     * @param needPayPrice
     * @return
     */
    public static String deleteOrderGoods(String orderId, String goodsId, String isUsable, String needPayPrice) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("goods_id", goodsId);
        param.put("is_usable", isUsable);
        param.put("need_pay_price", needPayPrice);
        // is_usable and need_pay_price are sent as given, and nothing is computed here.
        return ApiClient.postToApi("order/deleteordergoods", param);
    }

    /**
     * 评价订单
     *
     * @param orderSn
     * @param comments
     * @return
     */
    public static String addOrderComment(String orderSn, String comments) {
        Map<String, String> param = new HashMap<>();
        param.put("order_sn", orderSn);
        param.put("comments", comments);
        // comments is one string sent as given, and addGoodsComment below likewise sends one
        // comment string to goods/CommentAdd.
        return ApiClient.postToApi("order/addordercomment", param);
    }

    /**
     * 确认收货
     *
     * @param orderId
     * @param userId
     * @return
     */
    public static String affirmCollectCargo(String orderId, String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("user_id", userId);
        // Both the order id and the user id are sent, and submitUserOrderOperation below forwards
        // here.
        return ApiClient.postToApi("order/affirmcollectcargo", param);
    }


    /**
     * 评论商品
     *
     * @param goodsEvaluationInfo
     * @return String
     */
    public static String addGoodsComment(String goodsEvaluationInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("comment", goodsEvaluationInfo);
        return ApiClient.postToApi("goods/CommentAdd", params);
    }

    /**
     * 上传用户图片
     *
     * @param sourceType
     * @param photo
     * @return
     */
    public static String uploadUserImage(String sourceType, Map<String, String> photo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source_type", sourceType);
        // Only source_type is a form field. Each entry of photo becomes a multipart entry posted
        // to the API base URL through postWithPartsToApi.
        return ApiClient.postWithPartsToApi("order/useruploadimg", params, photo);
    }

    /**
     * 获取用户流水日志
     *
     * @param userId
     * @param t
     * @param platformId
     * @return
     */
    public static String getUserFlowLog(String userId, String t, String platformId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("t", t);
        param.put("platform_id", platformId);
        // t and platformId are passed through unchanged.
        return ApiClient.postToApi("order/GetUserFlowLog", param);
    }

    // The names callers use for the endpoints above; the order list's actions are 1 cancel,
    // 2 confirm receipt, otherwise delete, as in the other order action tasks.

    public static String submitOrderOperation(String orderId) {
        // Forwards to abolishOrder.
        return abolishOrder(orderId);
    }

    public static String submitUserOrderOperation(String orderId, String userId) {
        // Forwards to affirmCollectCargo with the same order and user ids.
        return affirmCollectCargo(orderId, userId);
    }

    public static String submitDefaultOrderOperation(String orderId) {
        // Forwards to deleteOrder.
        return deleteOrder(orderId);
    }

    public static String getBannerList(String userId, String t, String platformId) {
        // Forwards all three arguments to getUserFlowLog, which posts order/GetUserFlowLog.
        return getUserFlowLog(userId, t, platformId);
    }

    public static String getOrderInfo(String cartIds) {
        // Hands the cart ids to CartApi.getConfirmData and returns its result, without building a
        // parameter map here.
        return CartApi.getConfirmData(cartIds);
    }
}
