/*
 * Extracts the change_log_id of a withdrawal request from the response text, but only when the
 * inherited code is 100.
 */
package com.zenvirix.jiaotadian.wallet;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalApiResult extends BaseResponse2 implements Serializable {
    public WithdrawalApiResult(String result) {
        super(result);
    }

    private String changeLogId;

    public WithdrawalApiResult() {

    }

    public String getChangeLogId() {
        return changeLogId;
    }

    /**
     * With any other code changeLogId stays null; with code 100, a missing key gives an empty
     * string.
     */
    public WithdrawalApiResult parse(){
        if(code==100){
            try {
                JSONObject jsonObject=new JSONObject(result);
                changeLogId=jsonObject.optString("change_log_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }
}
