/*
 * On click, sets UserCouponCenterActivity's load state to LOADING. What that state then does is
 * decided by changeLoadState.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

class LoadingClickListener implements View.OnClickListener {
    final UserCouponCenterActivity activity;

    LoadingClickListener(UserCouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(LoadState.LOADING);
    }
}
