/*
 * Parses a paged list of balance change records from the inherited result string, a JSON object
 * holding data_count and a data_list array. parseRecords creates one RecordItem per element
 * through the no-arg constructor. Each one gets the before and after figures for balance, base
 * money and extend money, plus the change amount, time, type, status and remark and the account's
 * phone, nickname and registration time. Counts and amounts stay as the strings the server sent,
 * and nothing is converted to numbers.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordItem extends BaseResponse2 implements Serializable {
    private String dataCount;
    /**
     * Replaced by a new list on each parseRecords call, so a second call discards the earlier
     * items.
     */
    private List<RecordItem> records;
    
    private String phone;
    private String nickName;
    private String regTime;
    private String changeTypeName;//变更类型
    private String changeTime;//变更时间
    private String beforeBalance;//前余额
    private String afterBalance;//后余额
    private String changeMoney;//变更金额
    private String beforeBaseMoney;//前基本钱数
    private String afterBaseMoney;//后基本钱数
    private String beforeExtendMoney;//前拓展钱数
    private String afterExtendMoney;//后拓展钱数
    private String inOut;
    private String changeStatus;
    private String changeRemark;//变更备注

    public String getChangeTypeName() {
        return changeTypeName;
    }

    public String getDataCount() {
        return dataCount;
    }

    public String getInOut() {
        return inOut;
    }

    /**
     * Returns the same list it stores in records, and sets dataCount on this instance. A missing
     * data_list gives an empty list. A result that is not a JSON object is caught and also gives
     * an empty list.
     */
    public List<RecordItem> parseRecords() {
        records=new ArrayList<RecordItem>();
        try {
            JSONObject jsonObject=new JSONObject(result);
            dataCount=jsonObject.optString("data_count");
            JSONArray jsonArray=jsonObject.optJSONArray("data_list");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject itemObj=jsonArray.optJSONObject(i);
                RecordItem item=new RecordItem();
                // parse(String) stores after_balance, and the remaining fields go through their
                // setters.
                item.parse(itemObj.optString("after_balance"));
                item.setAfterBaseMoney(itemObj.optString("after_base_money"));
                item.setAfterExtendMoney(itemObj.optString("after_extend_money"));
                // The before-values are read from keys spelled 'befor_', and these strings must
                // match the server's keys exactly when edited.
                item.setBeforeBalance(itemObj.optString("befor_balance"));
                item.setBeforeBaseMoney(itemObj.optString("befor_base_money"));
                item.setBeforeExtendMoney(itemObj.optString("befor_extend_money"));
                item.setChangeMoney(itemObj.optString("change_money"));
                item.setChangeTime(itemObj.optString("change_time"));
                item.setChangeTypeName(itemObj.optString("change_type_name"));
                item.setNickName(itemObj.optString("nick_name"));
                item.setPhone(itemObj.optString("phone"));
                item.setRegTime(itemObj.optString("reg_time"));
                item.setInOut(itemObj.optString("inout"));
                item.setChangeStatus(itemObj.optString("change_status"));
                item.setChangeRemark(itemObj.optString("change_remark"));
                records.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRegTime() {
        return regTime;
    }

    /**
     * Sets afterBalance from the given string; unlike parseRecords, it reads no JSON.
     */
    public void parse(String afterBalance) {
        this.afterBalance=afterBalance;
    }

    public void setAfterBaseMoney(String afterBaseMoney) {
        this.afterBaseMoney = afterBaseMoney;
    }

    public String getAfterBalance() {
        return afterBalance;
    }

    public void setBeforeBalance(String beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setBeforeBaseMoney(String beforeBaseMoney) {
        this.beforeBaseMoney = beforeBaseMoney;
    }

    public String getBeforeBalance() {
        return beforeBalance;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setChangeRemark(String changeRemark) {
        this.changeRemark = changeRemark;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public void setChangeTypeName(String changeTypeName) {
        this.changeTypeName = changeTypeName;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getBeforeBaseMoney() {
        return beforeBaseMoney;
    }

    public String getBeforeExtendMoney() {
        return beforeExtendMoney;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public String getChangeRemark() {
        return changeRemark;
    }

    public String getChangeStatus() {
        return changeStatus;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public RecordItem(String result) {
        super(result);
    }

    public void setAfterExtendMoney(String afterExtendMoney) {
        this.afterExtendMoney = afterExtendMoney;
    }

    public void setBeforeExtendMoney(String beforeExtendMoney) {
        this.beforeExtendMoney = beforeExtendMoney;
    }

    public String getAfterBaseMoney() {
        return afterBaseMoney;
    }

    public String getAfterExtendMoney() {
        return afterExtendMoney;
    }

    /**
     * Used for the per-record items, which carry no response string.
     */
    public RecordItem() {
    }
}
