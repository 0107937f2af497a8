/*
 * Reads the trade_state string from a JSON object result. parse returns this, and a failed parse
 * leaves getTradeState() returning null.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class TradeState extends BaseResponse2 {
    private String tradeState;

    public TradeState(String result) {
        super(result);
    }

    public TradeState parse() {
        try {
            JSONObject jsonObject=new JSONObject(result);
            tradeState = jsonObject.optString("trade_state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getTradeState() {
        return tradeState;
    }
}
