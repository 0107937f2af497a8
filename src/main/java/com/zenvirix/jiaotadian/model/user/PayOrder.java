/*
 * Reads a payment order response made of the trade number and a nested pay_param JSON string. That
 * string carries an alipay_result or the appid, noncestr, sign and related values. parse fills the
 * fields in place and returns this, so it can be chained after the constructor.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class PayOrder extends BaseResponse2 {
    private String tradeNo;
    private String payParam;
    private String alipayResult;

    private String appId;
    private String nonceStr;
    private String sign;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String timestamp;

    public PayOrder(String result) {
        super(result);
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    /**
     * Never returns null. After a parse failure, the getters for fields not yet reached return
     * null.
     */
    public PayOrder parse() {
        try {
            JSONObject jsonObject=new JSONObject(result);
            tradeNo = jsonObject.optString("trade_no");
            payParam = jsonObject.optString("pay_param");
            // pay_param is itself a JSON string and is parsed a second time. When it is absent,
            // optString gives an empty string, this constructor throws, and only tradeNo and
            // payParam end up set.
            JSONObject payParamObj = new JSONObject(payParam);
            alipayResult = payParamObj.optString("alipay_result");

            // Every value except alipay_result goes through decode before it is stored.
            appId = decode(payParamObj.optString("appid"));
            nonceStr = decode(payParamObj.optString("noncestr"));
            sign = decode(payParamObj.optString("sign"));
            packageValue = decode(payParamObj.optString("packageValue"));
            partnerId = decode(payParamObj.optString("partnerid"));
            prepayId = decode(payParamObj.optString("prepayid"));
            timestamp = decode(payParamObj.optString("timestamp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
