package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.DailyTaskItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import d.c.a.f_2;
import d.e.b.o;

/**
 * 单个任务，领取奖励回调类。
 */
class ClaimRewardCallback extends HttpCallback {
    final DailyTaskFragment fragment;
    // 任务编号
    final String taskId;

    /**
     * Holds the fragment so the reply can update its list, adapter and listener once the claim
     * request returns.
     */
    ClaimRewardCallback(DailyTaskFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(String result) {
        f_2.a("result=", result);
        // Code 100 counts as success; any other code shows the failure toast and leaves the list
        // unchanged.
        if (JsonParser.getCode(result) == 100) {
            // The listener must be set through setListener before a claim succeeds, because it is
            // called here without a null check.
            fragment.listener.onRefresh();
            o.a(fragment.context, "领取成功");
            // 标记为已领取。
            for (DailyTaskItem dailyTaskItem : fragment.dataList) {
                // Only the first item whose task code equals the claimed id is marked as received.
                if (dailyTaskItem.getTaskCode().equals(taskId)) {
                    dailyTaskItem.setReceiveState("1");
                    break;
                }
            }
            // Redraws every row so the new receive state shows.
            fragment.adapter.notifyDataSetChanged();
        } else {
            o.a(fragment.context, "领取失败");
        }
    }

    @Override
    public void onFailure(int code, String error) {
        f_2.a("result=", error);
        o.a(fragment.context, "领取失败");
    }
}
