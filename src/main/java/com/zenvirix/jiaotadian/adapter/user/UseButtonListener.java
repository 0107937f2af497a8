/*
 * Click handler for a coupon card's use button that passes the coupon's id, captured when the row
 * was bound, to the adapter's DataCallback.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

import com.zenvirix.jiaotadian.model.user.Welfare;

class UseButtonListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final Welfare coupon;

    UseButtonListener(CouponListAdapter adapter, Welfare coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onResult(coupon.getCouponId());
    }
}
