/*
 * Handles the region search response. The response is parsed into the activity's searchResults,
 * and when nothing comes back a "no result" toast is shown. Otherwise the keyboard is hidden and
 * the activity is asked to show the results. A request error shows the same toast.
 */
package com.zenvirix.module.address.ui;

import android.view.inputmethod.InputMethodManager;

import com.zenvirix.jiaotadian.model.user.RegionInfo;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class AreaSearchCallback extends HttpCallback{
    final UserAreaListActivity activity;

    AreaSearchCallback(UserAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        RegionInfo regionInfo = new RegionInfo(result);
        activity.searchResults = regionInfo.parseRegions();
        // searchResults is assigned before this check, so an empty or null parse still replaces
        // the earlier results.
        if(activity.searchResults == null || activity.searchResults.isEmpty()){
            ToastUtils.showToast(activity.context, "暂无结果");
            return;
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.searchEdit.getContext().getSystemService(activity.context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.showSearchResults();
    }

    @Override
    public void onError(int errorCode, String error) {
        ToastUtils.showToast(activity.context, "暂无结果");
    }
}
