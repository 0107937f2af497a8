/*
 * Handles the server reply to a task reward claim. When the reply code is 100, it asks the
 * fragment's refresh listener to reload, marks the matching task as received and redraws the list.
 * Any other code, or a failed request, only shows a failure toast.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import android.util.Log;

import app.common.ToastUtils;

/**
 * 单个任务，领取奖励回调类。
 */
class ClaimRewardCallback extends HttpCallback {
    final DailyTaskFragment fragment;
    // 任务编号
    final String taskId;

    ClaimRewardCallback(DailyTaskFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("result=", result);
        if (JsonParser.getCode(result) == 100) {
            // setListener must have been called on the fragment beforehand, because the listener
            // is used here without a null check.
            fragment.listener.onRefresh();
            ToastUtils.showToast(fragment.context, "领取成功");
            // 标记为已领取。
            for (TaskInfo dailyTaskItem : fragment.dataList) {
                // Only the first task whose task code equals taskId is marked.
                if (dailyTaskItem.getTaskCode().equals(taskId)) {
                    dailyTaskItem.setIsReceive("1");
                    break;
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.context, "领取失败");
        }
    }

    @Override
    public void onFailure(int code, String error) {
        Log.d("result=", error);
        ToastUtils.showToast(fragment.context, "领取失败");
    }
}
