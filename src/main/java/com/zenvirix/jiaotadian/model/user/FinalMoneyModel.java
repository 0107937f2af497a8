/*
 * Reads the same pool fields as BonusRankingResponse.parse but skips the rankings. parseData has
 * to be called after construction and returns this for chaining. On invalid JSON the error is
 * logged and the fields keep their defaults.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The year-end bonus pool (user/GetYearBonus): year, the amount so far, and whether a countdown is
 * shown with the days and hours left.
 */
public class FinalMoneyModel extends BaseResponse2 {
    private String year;
    private String totalAmount;
    private int showCountdown;
    private int remainDays;
    private int remainHours;

    public FinalMoneyModel(String result) {
        super(result);
    }

    public FinalMoneyModel parseData() {
        try {
            JSONObject object = new JSONObject(result);
            year = object.optString("year");
            totalAmount = object.optString("bonus");
            // Kept as an int flag, and 0 when the key is missing.
            showCountdown = object.optInt("is_comming");
            int delayHours = object.optInt("delay_hour");
            // delay_hour of 30 gives 1 day and 6 hours; a missing value gives 0 and 0.
            remainDays = delayHours / 24;
            remainHours = delayHours % 24;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getYear() {
        return year;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public int getRemainHours() {
        return remainHours;
    }
}
