/*
 * Handles a pull-to-refresh reply for DailyTaskActivity and always ends the refresh animation. On
 * code 100 it reparses the day, month and year tasks into the activity's lists and pushes each
 * list into its tab fragment. Any failure leaves the tabs showing the old lists.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh reload of the task lists: the tabs already shown get the new lists.
 */
class DailyTaskRefreshCallback extends HttpCallback {
    final DailyTaskActivity activity;

    DailyTaskRefreshCallback(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Ended first, so the refresh indicator stops on every path, including the early returns
        // below.
        activity.refreshLayout.finishRefresh();
        // A null tabFragments means the tabs were never built, so there is nothing to update and
        // the new lists are not stored.
        if (JsonParser.getCode(response) != 100 || activity.tabFragments == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject(new JSONObject(response).optString("result"));
            TaskInfo parser = new TaskInfo();
            activity.pointsList = parser.parseTaskList(result.optJSONArray("day_task"));
            activity.monthPointsList = parser.parseTaskList(result.optJSONArray("month_task"));
            activity.yearPointsList = parser.parseTaskList(result.optJSONArray("year_task"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Indexes 0 to 2 assume the three fragments are in day, month, year order, the same order
        // DailyTaskListCallback gives the titles.
        activity.tabFragments[0].setData(activity.pointsList);
        activity.tabFragments[1].setData(activity.monthPointsList);
        activity.tabFragments[2].setData(activity.yearPointsList);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.refreshLayout.finishRefresh();
    }
}
