/*
 * Parses a sales ranking response into summary values, the caller's own ranking and the full
 * ranking list. Both kinds of ranking entry reuse RefundForm with one fixed field mapping, so code
 * reading these entries must follow the same mapping. parse fills the fields in place and returns
 * this.
 */
package com.zenvirix.jiaotadian.model.user;

import java.util.ArrayList;
import java.util.List;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesRanking extends BaseResponse2 {
    private String bonus;
    private String year;

    /**
     * Read with optInt, so a missing or non-numeric key leaves 0.
     */
    private int upcoming;
    private int showOrderMoney;
    /**
     * The day, hour, minute and second parts are stored separately as the server sends them, and
     * nothing here combines them into one duration.
     */
    private int delayDay;
    private int delayHour;
    private int delayMinute;
    private int delaySecond;

    private RefundForm selfRanking;

    private List<RefundForm> rankings;

    public SalesRanking(String result) {
        super(result);
    }

    public void setDelayDay(int delayDay) {
        this.delayDay = delayDay;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBonus() {
        return bonus;
    }

    public void setUpcoming(int upcoming) {
        this.upcoming = upcoming;
    }

    public int getDelayHour() {
        return delayHour;
    }

    public int getUpcoming() {
        return upcoming;
    }

    public int getShowOrderMoney() {
        return showOrderMoney;
    }

    public List<RefundForm> getRankings() {
        return rankings;
    }

    public RefundForm getSelfRanking() {
        return selfRanking;
    }

    public String getYear() {
        return year;
    }

    /**
     * rankings is reset before anything is read, so even a failed parse leaves an empty list
     * rather than null.
     */
    public SalesRanking parse() {
        try {
            rankings = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            setBonus(jsonObject.optString("bonus"));
            setYear(jsonObject.optString("year"));
            setUpcoming(jsonObject.optInt("is_comming"));
            setDelayDay(jsonObject.optInt("delay_day", 0));
            setDelayHour(jsonObject.optInt("delay_hour"));
            setDelayMinute(jsonObject.optInt("delay_minute"));
            setDelaySecond(jsonObject.optInt("delay_second"));
            setShowOrderMoney(jsonObject.optInt("is_show_order_money"));
            // selfRanking is set on every call. When self_rankings is absent, it is a blank
            // RefundForm rather than null.
            RefundForm refundForm = new RefundForm();
            if (jsonObject.has("self_rankings")) {
                JSONObject selfObj = jsonObject.getJSONObject("self_rankings");
                // Mapping into RefundForm: typeCode is rank, stateCode is is_self, detail is
                // salesman_name, title is phone, amount is order_money, time is
                // diff_prev_order_money, state is bonus and message is prev_bonus.
                refundForm.setTypeCode(selfObj.optInt("rank"));
                refundForm.setStateCode(selfObj.optInt("is_self"));
                refundForm.setDetail(selfObj.optString("salesman_name"));
                refundForm.setTitle(selfObj.optString("phone"));
                refundForm.setAmount(selfObj.optString("order_money"));
                refundForm.setTime(selfObj.optString("diff_prev_order_money"));
                refundForm.setState(selfObj.optString("bonus"));
                refundForm.setMessage(selfObj.optString("prev_bonus"));
            }
            setSelfRanking(refundForm);
            // getJSONArray throws when rankings is missing. By then the summary values and
            // selfRanking are already set, and the list stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("rankings");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject rankingObj = jsonArray.getJSONObject(i);
                // Each row gets a new RefundForm, so no row shares the instance passed to
                // setSelfRanking.
                refundForm = new RefundForm();
                refundForm.setTypeCode(rankingObj.optInt("rank"));
                refundForm.setStateCode(rankingObj.optInt("is_self"));
                refundForm.setDetail(rankingObj.optString("salesman_name"));
                refundForm.setTitle(rankingObj.optString("phone"));
                refundForm.setAmount(rankingObj.optString("order_money"));
                refundForm.setTime(rankingObj.optString("diff_prev_order_money"));
                refundForm.setState(rankingObj.optString("bonus"));
                refundForm.setMessage(rankingObj.optString("prev_bonus"));
                rankings.add(refundForm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setSelfRanking(RefundForm selfRanking) {
        this.selfRanking = selfRanking;
    }

    public void setDelayHour(int delayHour) {
        this.delayHour = delayHour;
    }

    public void setDelayMinute(int delayMinute) {
        this.delayMinute = delayMinute;
    }

    public void setDelaySecond(int delaySecond) {
        this.delaySecond = delaySecond;
    }

    public int getDelayDay() {
        return delayDay;
    }

    public void setShowOrderMoney(int showOrderMoney) {
        this.showOrderMoney = showOrderMoney;
    }
}
