/*
 * Fills the activity's four ranking values from a score request and then rebuilds the ranking
 * adapter. On code 100, the "result" object supplies the total, day, month and year scores. A
 * non-100 code or a network error sets all four to "0" before the rebuild. A JSON parse failure
 * only logs and does not touch the adapter.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DailyScoreCallback
extends HttpCallback {
    final DailyTaskActivity activity;

    DailyScoreCallback(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (JsonParser.getCode(response) == 100) {
            try {
                JSONObject json = new JSONObject(response);
                String totalScore = JsonParser.optStringField(json.optString("result"), "total_score");
                String yearScore = JsonParser.optStringField(json.optString("result"), "year_score");
                String monthScore = JsonParser.optStringField(json.optString("result"), "month_score");
                String dayScore = JsonParser.optStringField(json.optString("result"), "day_score");
                // The order is total, day, month, year, which matches RankingItemClickListener's
                // positions: 1 adds month and day, 2 adds month, 3 passes only the year.
                this.activity.rankingValues = new String[]{totalScore, dayScore, monthScore, yearScore};
                this.activity.initRankingAdapter();
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        this.activity.rankingValues = new String[]{"0", "0", "0", "0"};
        this.activity.initRankingAdapter();
    }

    @Override
    public void onError(int code, String message) {
        this.activity.rankingValues = new String[]{"0", "0", "0", "0"};
        this.activity.initRankingAdapter();
    }
}
