/*
 * Handles the first task-list request for DailyTaskActivity. On code 100 it parses the three task
 * arrays into the activity's lists, fills the tab titles and lets the activity build the tabs. Any
 * other code or a parse error ends in the empty view, and a network failure ends in the load error
 * view.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First load of the task lists: the day, month and year tasks become the three tabs.
 */
class DailyTaskListCallback extends HttpCallback {
    final DailyTaskActivity activity;

    DailyTaskListCallback(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Loading is hidden before any check, so every path, including the empty ones, leaves no
        // spinner.
        activity.hideLoading();
        if (JsonParser.getCode(response) != 100) {
            activity.showEmptyView();
            return;
        }
        try {
            // The result is read as text and parsed again, so a result that is not JSON object
            // text throws and ends at the empty view instead of building tabs.
            JSONObject result = new JSONObject(new JSONObject(response).optString("result"));
            TaskInfo parser = new TaskInfo();
            activity.pointsList = parser.parseTaskList(result.optJSONArray("day_task"));
            activity.monthPointsList = parser.parseTaskList(result.optJSONArray("month_task"));
            activity.yearPointsList = parser.parseTaskList(result.optJSONArray("year_task"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showEmptyView();
            return;
        }
        // Clearing first keeps exactly three titles, in the same day, month, year order as the
        // lists, even if this callback runs again.
        activity.tabTitleList.clear();
        activity.tabTitleList.add("日任务");
        activity.tabTitleList.add("月任务");
        activity.tabTitleList.add("年任务");
        activity.initTabs();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
