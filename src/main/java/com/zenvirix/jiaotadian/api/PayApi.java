/*
 * Builds the payment requests: a balance recharge, the hybrid pay cashier for one order or a
 * batch, cancelling a partner payment, and the pay-result query. All of them post to the API base
 * URL through ApiClient. createRechargeOrder and payOrder are alternate names for the first two.
 */
package com.zenvirix.jiaotadian.api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayApi {

    public static String userRecharge(String payType, String recharge_amount) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pay_type", payType);
        // The amount is sent as the caller's text under the key fees.
        params.put("fees", recharge_amount);
        return ApiClient.postToApi("pay/UserRecharge", params);
    }

    public static String getHybridPayCashier(String order_count, String batch_order_sn, String order_sn,
                                             String pay_mark, String pay_type, String logistics_type,
                                             String user_remark) {
        Map<String, String> params = new HashMap<>();
        // An order count above 1 selects batch payment, which sends order_sn empty and fills
        // batch_order_sn. "3" takes this branch, while "1", "" or null send order_sn with an empty
        // batch_order_sn. A non-numeric count such as "x" throws NumberFormatException.
        if (!TextUtils.isEmpty(order_count) && Integer.valueOf(order_count) > 1) {
            params.put("order_sn", "");
            params.put("batch_order_sn", batch_order_sn);
        } else {
            params.put("order_sn", order_sn);
            params.put("batch_order_sn", "");
        }
        params.put("pay_mark", pay_mark);
        params.put("pay_type", pay_type);
        params.put("logistics_type", logistics_type);
        params.put("user_remark", user_remark);
        return ApiClient.postToApi("pay/hybridpaycashier", params);
    }

    public static String cancelPartnerPay(String tradeNo) {
        Map<String, String> params = new HashMap<>();
        // tradeNo is sent under the key order_sn.
        params.put("order_sn", tradeNo);
        return ApiClient.postToApi("order/PartnerPayCancel", params);
    }


    // The names callers use for the endpoints above, and the query of an order's pay result.

    public static String createRechargeOrder(String payType, String rechargeAmount) {
        return userRecharge(payType, rechargeAmount);
    }

    public static String payOrder(String orderCount, String batchOrderSn, String orderSn, String payMark,
                                  String payType, String logisticsType, String userRemark) {
        return getHybridPayCashier(orderCount, batchOrderSn, orderSn, payMark, payType, logisticsType, userRemark);
    }

    public static String queryPayState(String orderSn) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", orderSn);
        // Polls order/PayResult by order number and returns the raw response for the caller to
        // parse.
        return ApiClient.postToApi("order/PayResult", params);
    }
}
