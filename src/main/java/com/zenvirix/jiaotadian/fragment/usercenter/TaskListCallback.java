/*
 * Handles the reply to the tool list request for the user center. It reads the result field from
 * the JSON and parses it into tool items. It then hands the items to the fragment to bind, or
 * hides the tools grid and its title when the list is null or empty or the request failed.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

import com.zenvirix.jiaotadian.model.user.ToolItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.json.core.JsonHelper;

import java.util.List;

/**
 * 查询工具列表，请求回调类。
 */
class TaskListCallback extends HttpCallback {
    final UserCenterFragment fragment;

    TaskListCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String modelString) {
        // Expects the reply to be JSON whose result field holds the tool list.
        String resultJson = JsonHelper.parse(modelString).getString("result");
        List<ToolItem> tools = new ToolItem().parseList(resultJson);
        if (tools == null || tools.isEmpty()) {
            fragment.recyclerViewGrid.setVisibility(View.GONE);
            fragment.textToolsTitle.setVisibility(View.GONE);
        } else {
            fragment.bindInnerTools(tools);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // 请求失败时隐藏
        fragment.recyclerViewGrid.setVisibility(View.GONE);
        fragment.textToolsTitle.setVisibility(View.GONE);
    }
}
