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

        // The refresh indicator stops before parsing, so it stops even on a failed reply.
        activity.refreshLayout.finishRefresh();
        TaskInfo taskInfo = new TaskInfo(response);
        if (taskInfo.getCode() == 100) {
            try {
                JSONObject json = new JSONObject(taskInfo.getResult());
                activity.pointsList = taskInfo.parseTaskList(json.optJSONArray("day_task"));
                activity.monthPointsList = taskInfo.parseTaskList(json.optJSONArray("month_task"));
                activity.yearPointsList = taskInfo.parseTaskList(json.optJSONArray("year_task"));
                int i = 0;
                // Index i assumes tab i holds day, month, year in that order, which holds only
                // when no earlier list was empty at first load.
                while (i < activity.tabTitleList.size()) {
                    switch (i) {
                        default:
                            break;
                        case 2:
                            // Needs at least three fragments whenever three titles exist.
                            activity.tabFragments[2].setData(activity.yearPointsList);
                            break;
                        case 1:
                            activity.tabFragments[1].setData(activity.monthPointsList);
                            break;
                        case 0:
                            activity.tabFragments[0].setData(activity.pointsList);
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
