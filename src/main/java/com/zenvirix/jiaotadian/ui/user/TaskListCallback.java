/*
 * Loads the day, month and year task lists for the first build of the task tabs. Every reply hides
 * loading first. On code 100, the three arrays in the result are parsed into the activity's lists,
 * and a title is appended to tabTitleList for each non-empty list, in day, month, year order.
 * initTabs runs only if tabTitleList is then non-empty; errors, other codes and parse failures
 * build no tabs.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TaskListCallback
extends HttpCallback {
    final DailyTaskActivity activity;

    TaskListCallback(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideLoading();
        TaskInfo taskInfo = new TaskInfo(response);
        if (taskInfo.getCode() == 100) {
            try {
                JSONObject json = new JSONObject(taskInfo.getResult());
                this.activity.pointsList = taskInfo.parseTaskList(json.optJSONArray("day_task"));
                this.activity.monthPointsList = taskInfo.parseTaskList(json.optJSONArray("month_task"));
                this.activity.yearPointsList = taskInfo.parseTaskList(json.optJSONArray("year_task"));
                // For example, an empty day list, two month tasks and one year task give the
                // titles "本月任务" and "今年任务". Tab 0 then holds month tasks, which is why
                // TaskRefreshCallback matches tabs by title.
                if (this.activity.pointsList.size() != 0) {
                    // Titles are appended to whatever tabTitleList already holds; nothing here
                    // clears it.
                    this.activity.tabTitleList.add("今日任务");
                }
                if (this.activity.monthPointsList.size() != 0) {
                    this.activity.tabTitleList.add("本月任务");
                }
                if (this.activity.yearPointsList.size() != 0) {
                    this.activity.tabTitleList.add("今年任务");
                }
                if (this.activity.tabTitleList.size() != 0) {
                    this.activity.initTabs();
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        this.activity.hideLoading();
    }
}
