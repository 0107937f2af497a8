/*
 * Holds the fields of a payment request. After construction from response JSON, parsePayParams
 * reads the pay_param value out of result and fills the app id, partner id, package, nonce, prepay
 * id, timestamp and sign. The setters allow filling the same fields by hand instead.
 */
package com.zenvirix.jiaotadian.base.pay2;

import com.albetia.hhbaseutils.model.AlertResponse;

import org.json.JSONObject;

public class PayParams extends AlertResponse {

    private String partnerId;
    private String packageValue;
    private String nonceStr;
    private String prepayId;
    private String sign;
    private String timestamp;
    private String appId;

    public PayParams(String json) {
        super(json);
    }

    /**
     * Only stores the given app id; no JSON is read here.
     */
    public void parseJson(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public PayParams parsePayParams() {
        // Parsing runs only when the response code is 100. Otherwise, and after any parse error,
        // the fields keep their earlier values (null for a fresh object) and this object is still
        // returned.
        if (100 == getCode()) {
            try {
                // pay_param is read as text and parsed again, which works whether it holds a
                // nested object or a quoted JSON string; missing keys become empty strings before
                // formatText.
                String payParamJson = new JSONObject(result).getString("pay_param");
                JSONObject json = new JSONObject(payParamJson);
                appId = formatText(json.optString("appid"));
                partnerId = formatText(json.optString("partnerid"));
                packageValue = formatText(json.optString("packageValue"));
                nonceStr = formatText(json.optString("noncestr"));
                prepayId = formatText(json.optString("prepayid"));
                timestamp = formatText(json.optString("timestamp"));
                sign = formatText(json.optString("sign"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * The no-argument form leaves every field null until the setters fill them.
     */
    public PayParams() {
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
