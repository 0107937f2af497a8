package com.zenvirix.jiaotadian.base.pay.wechat;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat Pay parameters of a cashier answer (result.pay_param, each value encoded).
 */
public class WeChatPayModel extends BaseResponse2 {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public WeChatPayModel(String result) {
        super(result);
    }

    public WeChatPayModel parse() {
        if (code != 100) {
            return this;
        }
        try {
            JSONObject param = new JSONObject(result).optJSONObject("pay_param");
            if (param != null) {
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
