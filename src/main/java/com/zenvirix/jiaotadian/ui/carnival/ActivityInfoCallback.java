/*
 * Receives the carnival info response, parses it into a CarnivalInfo and hands the result to the
 * activity that issued the request; errors produce no action.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import com.zenvirix.jiaotadian.network.HttpCallback;

/**
 * 设置活动信息
 */
class ActivityInfoCallback extends HttpCallback {
    final CarnivalActivity activity;

    ActivityInfoCallback(CarnivalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseJson) {
        // parseJson must run before showCarnivalInfo, since the item list stays null until
        // parsing.
        CarnivalInfo carnivalInfo = new CarnivalInfo(responseJson);
        carnivalInfo.parseJson();
        activity.showCarnivalInfo(carnivalInfo);
    }

    @Override
    public void onError(int state, String msg) {

    }
}
