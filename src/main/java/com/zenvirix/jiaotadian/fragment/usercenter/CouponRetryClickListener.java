/*
 * Retry tap of the coupon list. It asks the fragment to switch back to its loading state, and that
 * is all this listener does.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

/**
 * Attempt to refresh the page.
 */
class CouponRetryClickListener implements View.OnClickListener {
    final CouponListFragment fragment;

    CouponRetryClickListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Puts the fragment back into the loading state after an error.
        fragment.changeLoadState(LoadState.LOADING);
    }
}
