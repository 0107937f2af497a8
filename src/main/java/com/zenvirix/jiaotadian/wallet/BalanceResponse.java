/*
 * Reads an account balance response: parse() copies the balance amounts, freeze state and name
 * from the JSON object in the inherited result into fields exposed by getters, and parseBalance()
 * is just another name for it.
 */
package com.zenvirix.jiaotadian.wallet;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponse extends BaseResponse2 implements Serializable {


    public BalanceResponse(String result) {
        super(result);
    }

    public Integer getFreezeState() {
        return freezeState;
    }

    public String getTrueName() {
        return trueName;
    }

    public double getBalance() {
        return balance;
    }

    public double getBalanceActive() {
        return balanceActive;
    }

    public double getBalanceLockCash() {
        return balanceLockCash;
    }

    public double getBalanceLockOrder() {
        return balanceLockOrder;
    }

    public double getBalanceLockPay() {
        return balanceLockPay;
    }

    private double balance,balanceActive,balanceLock,balanceLockOrder,balanceLockPay
            ,balanceLockCash;
    private Integer freezeState;
    private String trueName;

    public BalanceResponse() {

    }

    /**
     * optDouble with no fallback yields NaN for a missing or non-numeric key, so getters can
     * return NaN rather than 0, while optInt gives 0 for a missing is_freeze. No response code is
     * checked first. If result is not a JSON object, the exception is printed and every field
     * keeps its default.
     */
    public BalanceResponse parse(){
        try {
            JSONObject jsonObject=new JSONObject(result);
            balance=jsonObject.optDouble("balance");
            balanceActive=jsonObject.optDouble("balance_active");
            balanceLock=jsonObject.optDouble("balance_lock");
            balanceLockOrder=jsonObject.optDouble("balance_lock_order");
            balanceLockPay=jsonObject.optDouble("balance_lock_pay");
            balanceLockCash=jsonObject.optDouble("balance_lock_cash");
            freezeState=jsonObject.optInt("is_freeze");
            trueName=jsonObject.optString("true_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public BalanceResponse parseBalance() {
        return parse();
    }
}
