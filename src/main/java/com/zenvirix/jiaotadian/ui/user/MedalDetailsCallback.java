/*
 * Loads medal details. On success it hides the loader, parses the reply into a MembershipInfo,
 * stores it on the activity and redraws the screen from it. On failure it shows the load-error
 * view.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.model.user.MembershipInfo;

class MedalDetailsCallback extends HttpCallback {
    private final MedalDetailsActivity activity;

    MedalDetailsCallback(MedalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        MembershipInfo medalInfo = new MembershipInfo(result);
        medalInfo.parseFrom();
        activity.medalInfo = medalInfo;
        activity.refreshMedal(activity.medalInfo);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
