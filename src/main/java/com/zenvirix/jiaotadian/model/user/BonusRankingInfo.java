/*
 * Holds one ranking row in package-private fields that read fills from a JSON object, with public
 * getters for display. read uses optInt and optString, so a missing key gives rank 0 or an empty
 * string instead of an exception. RankItem overrides read to take the order count as well.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import org.json.JSONObject;

/**
 * One salesman in the year-end bonus ranking: rank, name, phone, turnover and bonus, and for the own
 * entry the gap to the previous rank and that rank's bonus.
 */
public class BonusRankingInfo implements Serializable {
    int rank;
    String name;
    String phone;
    String turnover;
    String bonus;
    String gapAmount;
    String prevBonus;

    /**
     * Reads rank, salesman_name, phone, order_money, bonus, diff_prev_order_money and prev_bonus.
     */
    void read(JSONObject object) {
        // Only rank is numeric; the turnover, bonus and gap amounts stay Strings exactly as the
        // server sent them, with no parsing or formatting.
        rank = object.optInt("rank");
        name = object.optString("salesman_name");
        phone = object.optString("phone");
        turnover = object.optString("order_money");
        bonus = object.optString("bonus");
        gapAmount = object.optString("diff_prev_order_money");
        prevBonus = object.optString("prev_bonus");
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getBonus() {
        return bonus;
    }

    public String getGapAmount() {
        return gapAmount;
    }

    public String getPrevBonus() {
        return prevBonus;
    }
}
