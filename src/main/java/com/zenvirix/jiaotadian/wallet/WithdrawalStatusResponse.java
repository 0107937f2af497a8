/*
 * Reads the details of one balance change from a response when the inherited code is 100, storing
 * them in private fields. Only the change status and remark have getters.
 */
package com.zenvirix.jiaotadian.wallet;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalStatusResponse extends BaseResponse2 implements Serializable {

    private String changeRemark;
    /**
     * 0 both when change_status is missing and when parse() skipped the response.
     */
    private int changeStatus;

    public WithdrawalStatusResponse() {
    }

    public WithdrawalStatusResponse(String result) {
        super(result);
    }

    public String getChangeRemark() {
        return changeRemark;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    /**
     * Without code 100 every field keeps its default, so getChangeStatus() returns 0 and
     * getChangeRemark() returns null. Amounts are kept as the strings sent, and the inout value is
     * stored as direction. A JSONException from text that is not an object is printed and leaves
     * the same defaults.
     */
    public WithdrawalStatusResponse parse(){
        if(code==100){
            try {
                JSONObject object=new JSONObject(result);
                phone=object.optString("phone");
                nickName=object.optString("nick_name");
                regTime=object.optString("reg_time");
                changeTypeName=object.optString("change_type_name");
                changeTime=object.optString("change_time");
                beforeBalance=object.optString("befor_balance");
                afterBalance=object.optString("after_balance");
                changeMoney=object.optString("change_money");
                beforeBaseMoney=object.optString("befor_base_money");
                beforeExtendMoney=object.optString("befor_extend_money");
                afterBaseMoney=object.optString("after_base_money");
                afterExtendMoney=object.optString("after_extend_money");
                direction=object.optInt("inout");
                changeStatus=object.optInt("change_status",0);
                changeRemark=object.optString("change_remark");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    private String phone,nickName,regTime,changeTypeName,changeTime,beforeBalance,afterBalance,changeMoney,beforeBaseMoney,beforeExtendMoney,afterBaseMoney;
    private String afterExtendMoney;
    private int direction;
}
