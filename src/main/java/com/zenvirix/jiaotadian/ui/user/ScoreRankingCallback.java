/*
 * Handles the score ranking response for ScoreRankingActivity. On code 100 it parses the result
 * JSON, picks one ranking array based on the activity's period fields, and then either shows the
 * empty view or installs a new ScoreRankingAdapter. On failure it shows the load error.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.adapter.user.ScoreRankingAdapter;
import com.zenvirix.jiaotadian.model.user.ScoreRankingModel;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreRankingCallback extends HttpCallback {
    final ScoreRankingActivity activity;

    ScoreRankingCallback(ScoreRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String value) {
        activity.hideLoading();
        ScoreRankingModel response = new ScoreRankingModel(value);
        // Codes other than 100 only hide the loader.
        if (100 == response.getCode()) {
            try {
                JSONObject json = new JSONObject(response.getResult());
                // day takes precedence over month, and the year ranking is the fallback when both
                // are 0; for example, day 0 and month 3 read month_ranking. optJSONArray returns
                // null for a missing key, and that null goes to getRankingList as is.
                if (activity.day != 0) {
                    activity.rankingList = response.getRankingList(json.optJSONArray("day_ranking"));
                } else if (activity.month != 0) {
                    activity.rankingList = response.getRankingList(json.optJSONArray("month_ranking"));
                } else {
                    activity.rankingList = response.getRankingList(json.optJSONArray("year_ranking"));
                }
                if (activity.rankingList.size() == 0) {
                    activity.showEmptyView();
                } else {
                    activity.adapter = new ScoreRankingAdapter(activity.context, activity.rankingList);
                    activity.recyclerView.setAdapter(activity.adapter);
                }
            } catch (JSONException e) {
                // A parse error is only printed; the loader is already hidden and no list or error
                // view is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int value, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
