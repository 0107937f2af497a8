/*
 * Reads an order's payment summary from the inherited result text, a JSON object with snake_case
 * keys, into prices, balance, the cancel window, a discount list and a payment-method list.
 * parseOrder fills a new instance and returns it, leaving the receiver's own fields null, so
 * callers must read from the returned object. getPayInfo re-parses on each call, and a second set
 * of getters returns the same fields under other names.
 */
package com.zenvirix.jiaotadian.order;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.bean.PayMethodItem;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayInfo extends BaseResponse2 {

    /**
     * All amounts stay strings as sent; after parsing, a missing key gives an empty string rather
     * than null.
     */
    private String totalGoodsPrice;
    private String orderRemark;
    private String orderSn;
    private String payAmount;
    private String paidMoney;
    private String cancelSecond;//订单开始支付后保留时间（秒）
    private String userBalance;

    private List<PayDetailItem> discounts;
    private List<PayMethodItem> payments;//支付方式

    public OrderPayInfo(String result) {
        super(result);
    }

    public OrderPayInfo() {
    }

    public String getCancelSecond() {
        return cancelSecond;
    }

    public List<PayDetailItem> getDiscounts() {
        return discounts;
    }

    public List<PayMethodItem> getPayments() {
        return payments;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getTotalGoodsPrice() {
        return totalGoodsPrice;
    }

    public String getUserBalance() {
        return userBalance;
    }

    /**
     * Builds a fresh object on every call; the receiver only supplies the JSON text. If the text
     * is not a JSON object, the exception is printed and the returned object has every field null,
     * both lists included. Otherwise both lists are set, empty when their arrays are absent.
     */
    public OrderPayInfo parseOrder() {
        OrderPayInfo orderPayInfo = new OrderPayInfo();

        try {
            JSONObject jsonObject = new JSONObject(result);
            orderPayInfo.totalGoodsPrice = jsonObject.optString("total_goods_price");
            orderPayInfo.payAmount = jsonObject.optString("pay_amount");
            orderPayInfo.orderRemark = jsonObject.optString("order_remark");
            orderPayInfo.orderSn = jsonObject.optString("order_sn");
            orderPayInfo.userBalance = jsonObject.optString("user_balance");
            orderPayInfo.paidMoney = jsonObject.optString("paid_money");
            orderPayInfo.cancelSecond = jsonObject.optString("cancel_second");

            JSONArray jsonArray = jsonObject.optJSONArray("discount_log_list");
            List<PayDetailItem> arrayList = new ArrayList<PayDetailItem>();

            PayDetailItem payDetailItem;
            // If discount_log_list is absent, optJSONArray gives null and the list stays
            // empty.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                payDetailItem = new PayDetailItem();
                JSONObject discountJson = jsonArray.optJSONObject(i);
                // The JSON keys carry a discount_ prefix, but the values are stored unprefixed as
                // title, money and code.
                payDetailItem.title = discountJson.optString("discount_title");
                payDetailItem.money = discountJson.optString("discount_money");
                payDetailItem.code = discountJson.optString("discount_code");
                arrayList.add(payDetailItem);
            }
            orderPayInfo.discounts = arrayList;

            JSONArray payMethods = jsonObject.optJSONArray("payment_list");
            List<PayMethodItem> paymentList = new ArrayList<PayMethodItem>();

            // Same rule for payment_list: a missing list leaves it empty.
            for (int i = 0; payMethods != null && i < payMethods.length(); i++) {
                PayMethodItem item = new PayMethodItem();
                JSONObject paymentJson = payMethods.optJSONObject(i);
                // PayMethodItem is filled through setters, while PayDetailItem's public fields are
                // assigned directly.
                item.setTypeId(paymentJson.optString("type_id"));
                item.setTypeName(paymentJson.optString("type_name"));
                item.setTypeInfo(paymentJson.optString("type_info"));
                paymentList.add(item);
            }
            orderPayInfo.payments = paymentList;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderPayInfo;
    }

    /**
     * This getter and the four after it return the same fields as getUserBalance, getDiscounts,
     * getCancelSecond, getTotalGoodsPrice and getPaidMoney; getPayMethodList matches getPayments.
     */
    public String getBalance() {
        return userBalance;
    }

    public List<PayDetailItem> getDetailList() {
        return discounts;
    }

    /**
     * Returns the raw cancel_second string, a number of seconds, not a point in time.
     */
    public String getExpireTime() {
        return cancelSecond;
    }

    public String getOrderTotal() {
        return totalGoodsPrice;
    }

    public String getPaidAmount() {
        return paidMoney;
    }

    /**
     * Parses result again on every call and returns a new object; the receiver is not updated, so
     * each call costs a full parse.
     */
    public OrderPayInfo getPayInfo() {
        return parseOrder();
    }

    public List<PayMethodItem> getPayMethodList() {
        return payments;
    }
}
