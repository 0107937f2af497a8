/*
 * Reloads the three task lists on refresh and pushes them into the existing tab fragments without
 * rebuilding the tabs. The refresh indicator is stopped first on both success and error. On code
 * 100, each tab's title picks which list its fragment receives through setData. A JSON failure
 * only logs, and the fragments keep their old data.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TaskRefreshCallback
extends HttpCallback {
    final DailyTaskActivity activity;

    TaskRefreshCallback(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.refreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(String response) {

        // finishRefresh comes before parsing, so the indicator stops even when the code is not 100
        // or the JSON fails.
        activity.refreshLayout.finishRefresh();
        TaskInfo taskInfo = new TaskInfo(response);
        if (taskInfo.getCode() == 100) {
            try {
                JSONObject json = new JSONObject(taskInfo.getResult());
                activity.pointsList = taskInfo.parseTaskList(json.optJSONArray("day_task"));
                activity.monthPointsList = taskInfo.parseTaskList(json.optJSONArray("month_task"));
                activity.yearPointsList = taskInfo.parseTaskList(json.optJSONArray("year_task"));
                // i indexes both tabTitleList and tabFragments, so tabFragments needs at least as
                // many entries as there are titles.
                int i = 0;
                // Tab i gets the list its title names: a first load that adds tabs only for
                // non-empty lists leaves the tabs out of day, month, year positions.
                while (i < activity.tabTitleList.size()) {
                    switch (activity.tabTitleList.get(i)) {
                        default:
                            // A title outside the known set leaves that fragment's data unchanged.
                            break;
                        case "年任务":
                        case "今年任务":
                            activity.tabFragments[i].setData(activity.yearPointsList);
                            break;
                        case "月任务":
                        case "本月任务":
                            activity.tabFragments[i].setData(activity.monthPointsList);
                            break;
                        case "日任务":
                        case "今日任务":
                            // A list that has become non-empty since the first load gets no new
                            // tab here, and a list that has emptied is still set on its existing
                            // tab.
                            activity.tabFragments[i].setData(activity.pointsList);
                            break;

                    }
                    i += 1;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
