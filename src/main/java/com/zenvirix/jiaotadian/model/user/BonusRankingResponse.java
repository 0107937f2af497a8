/*
 * Parses the bonus pool response held in result into the year, the amount, the open flag, the
 * remaining time, the display mode, the ranking list and the caller's own entry. parse has to be
 * called after construction; it fills the fields and returns this for chaining. Ranking rows are
 * RankItem objects read through RankItem.read, which adds the order count to the fields
 * BonusRankingInfo reads. If the JSON is invalid, the error is logged and the fields stay unset.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The year-end bonus pool: year, amount so far, whether it is still open (status 1) and the time
 * left, how the ranking is shown (rank type 1: name and turnover), the ranking and the own entry.
 */
public class BonusRankingResponse extends BaseResponse2 {
    private String year;
    private String totalMoney;
    private int status;
    private int days;
    private int hours;
    private int rank_type;
    private List<RankItem> rankList;
    private RankItem myRank;

    public BonusRankingResponse(String result) {
        super(result);
    }

    /**
     * Reads year, bonus, is_comming, delay_hour, is_show_order_money, rankings and self_rankings.
     */
    public BonusRankingResponse parse() {
        // Created before parsing, so getRankList is never null after parse, even for invalid JSON
        // or a missing rankings key.
        rankList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            year = object.optString("year");
            totalMoney = object.optString("bonus");
            status = object.optInt("is_comming");
            int delayHours = object.optInt("delay_hour");
            // delay_hour is split into whole days and the hours left over; for example, 50 gives 2
            // days and 2 hours, and a missing value gives 0 and 0.
            days = delayHours / 24;
            hours = delayHours % 24;
            rank_type = object.optInt("is_show_order_money");
            JSONArray array = object.optJSONArray("rankings");
            // The null check covers a missing rankings key, and each element becomes a RankItem
            // that fills itself.
            for (int i = 0; array != null && i < array.length(); i++) {
                RankItem item = new RankItem();
                item.read(array.optJSONObject(i));
                rankList.add(item);
            }
            JSONObject self = object.optJSONObject("self_rankings");
            // Without self_rankings, myRank stays null, so callers of getMyRank must check for
            // null.
            if (self != null) {
                myRank = new RankItem();
                myRank.read(self);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getYear() {
        return year;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getRank_type() {
        return rank_type;
    }

    public List<RankItem> getRankList() {
        return rankList;
    }

    public RankItem getMyRank() {
        return myRank;
    }
}
