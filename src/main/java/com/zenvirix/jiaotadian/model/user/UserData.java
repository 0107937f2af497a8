/*
 * parseOrder must run before the getters, which return null until then. It does nothing unless
 * code is 100; otherwise it fills the pay parameters and this class's fields and returns this, so
 * it chains after the constructor.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.base.pay2.PayParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recharge order (pay/UserRecharge): its trade number and the pay parameters, Alipay's order
 * string or WeChat Pay's fields (read by {@link PayParams}).
 */
public class UserData extends PayParams {
    private String tradeNo;
    private String alipayInfo;

    public UserData(String result) {
        super(result);
    }

    public UserData parseOrder() {
        if (code != 100) {
            return this;
        }
        parsePayParams();
        try {
            JSONObject object = new JSONObject(result);
            tradeNo = object.optString("trade_no");
            JSONObject param = object.optJSONObject("pay_param");
            // Without pay_param, alipayInfo stays null, while a missing trade_no gives the empty
            // string, optString's default.
            if (param != null) {
                alipayInfo = param.optString("alipay_result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getAlipayInfo() {
        return alipayInfo;
    }
}
