/*
 * Handles the reply to a medal application, and both outcomes dismiss the shared loading dialog.
 * Success sets the medal's apply state to 0, shows the tips and turns the apply button into a red
 * already-submitted notice. Failure toasts the server message.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.network.HttpCallback;

class MedalApplyCallback extends HttpCallback {
    private final MedalDetailsActivity activity;

    MedalApplyCallback(MedalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogManager.getInstance().dismissLoading();
        activity.medalInfo.setApplyState(0);
        activity.tvTips.setVisibility(View.VISIBLE);
        activity.linearApply.setBackgroundResource(R.drawable.bg_ranking_btn);
        activity.tvApplyTop.setTextColor(activity.getResources().getColor(R.color.red));
        activity.tvApplyTop.setText("您已提交过申请，请勿重复提交");
        activity.tvApplyBottom.setTextColor(activity.getResources().getColor(R.color.red));
        // The bottom line is colored and then hidden, so only the top line remains visible.
        activity.tvApplyBottom.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String msg) {
        DialogManager.getInstance().dismissLoading();
        activity.showToastMessage(msg);
    }
}
