package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.http.HttpCallback;
import com.zenvirix.jiaotadian.model.user.MedalInfo;

/**
 * Stores the parsed medal info on the activity before refreshing, so later actions such as
 * applying can read it.
 */
class MedalDetailsCallback extends HttpCallback {
    private final MedalDetailsActivity activity;

    MedalDetailsCallback(MedalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        MedalInfo medalInfo = new MedalInfo(result);
        medalInfo.parse();
        activity.medalInfo = medalInfo;
        activity.refreshMedal(activity.medalInfo);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
