package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recharge order (pay/UserRecharge): its trade number and the pay parameters, Alipay's order
 * string or WeChat Pay's encoded fields.
 */
public class UserData extends BaseResponse2 {
    private String tradeNo;
    private String alipayInfo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public UserData(String result) {
        super(result);
    }

    public UserData parseOrder() {
        if (code != 100) {
            return this;
        }
        try {
            JSONObject object = new JSONObject(result);
            tradeNo = object.optString("trade_no");
            JSONObject param = object.optJSONObject("pay_param");
            if (param != null) {
                alipayInfo = param.optString("alipay_result");
                appId = decode(param.optString("appid"));
                partnerId = decode(param.optString("partnerid"));
                prepayId = decode(param.optString("prepayid"));
                packageValue = decode(param.optString("packageValue"));
                nonceStr = decode(param.optString("noncestr"));
                timeStamp = decode(param.optString("timestamp"));
                sign = decode(param.optString("sign"));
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

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
