/*
 * Retries loading when the coupon centre shows its empty view.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

/**
 * Tapping the coupon centre's empty view loads the list again.
 */
class CouponCenterNoDataListener implements View.OnClickListener {
    final UserCouponCenterActivity activity;

    CouponCenterNoDataListener(UserCouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the load state is changed; the activity's state handling starts the reload.
        activity.changeLoadState(LoadState.LOADING);
    }
}
