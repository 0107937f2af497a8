/*
 * Holds one order and activity summary read from the JSON object text kept in the inherited result
 * field. The String constructor only stores that text, and parseFrom then fills the fields from
 * it. Until parseFrom has run, the two getters return 0.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * <p>
 * 类描述：参活、订单数据
 * </p>
 */
public class ActiveOrderInfo extends BaseResponse2 {

    private String batchOrderSn;// 批次单号
    private String orderState;// 订单状态
    private String goodsTotalFees;// 商品总额
    private String payAmount;// 应付总额
    private int activeJoinCount;// 参活个数汇总
    private int hasOrderJoinCount;// 订单中已参活个数
    private int hasMedal;// 是否有勋章

    public ActiveOrderInfo(String result) {
        super(result);
    }

    public int getActiveJoinCount() {
        return activeJoinCount;
    }

    public int getHasMedal() {
        return hasMedal;
    }

    /**
     * Missing keys fall back to "" from optString and 0 from optInt. If result is not a JSON
     * object, the exception is printed and every field keeps its previous value. This is still
     * returned, so a call can be chained straight after the constructor.
     */
    public ActiveOrderInfo parseFrom() {
        try {
            JSONObject object = new JSONObject(result);
            this.batchOrderSn = object.optString("batch_order_sn");
            this.orderState = object.optString("order_state");
            this.goodsTotalFees = object.optString("goods_total_fees");
            this.payAmount = object.optString("pay_amount");
            this.activeJoinCount = object.optInt("active_join_count");
            this.hasOrderJoinCount = object.optInt("has_order_join_count");
            this.hasMedal = object.optInt("has_medal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
