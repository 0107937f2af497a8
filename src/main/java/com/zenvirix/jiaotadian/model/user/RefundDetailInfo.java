/*
 * Holds the detail of a refund application: payment type and amount, refund state and time, and
 * the reason id, name and description. parse reads these from the inherited result string as one
 * JSON object, fills this instance and returns it, which lets DetailLoadTask store the result on
 * the activity.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 退款申请详情实体类
 */
public class RefundDetailInfo extends RefundInfo {
    /**
     * 支付方式
     */
    private String paymentType;
    /**
     * 支付金额
     */
    private String payAmount;
    /**
     * 退款状态
     */
    private String refundState;
    /**
     * 退款时间
     */
    private String refundTime;
    /**
     * 申请原因类型编号
     */
    private String refundReasonId;
    /**
     * 申请原因
     */
    private String refundReason;
    /**
     * 申请原因描述
     */
    private String refundReasonText;

    public RefundDetailInfo(String result) {
        super(result);
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * All seven keys are read with optString, so an absent key gives an empty string rather than
     * an error. Only invalid JSON reaches the catch, which leaves the fields as they were (null on
     * a first call). For example, {"pay_amount":"9.90"} sets payAmount to 9.90 and the other six
     * fields to empty strings.
     */
    public RefundDetailInfo parse() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            paymentType = jsonObject.optString("payment_type");
            payAmount = jsonObject.optString("pay_amount");
            refundState = jsonObject.optString("refund_state");
            refundTime = jsonObject.optString("refund_time");
            refundReasonId = jsonObject.optString("refund_reason_id");
            refundReason = jsonObject.optString("refund_reason");
            refundReasonText = jsonObject.optString("refund_reason_text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;

    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundState() {
        return refundState;
    }
}
