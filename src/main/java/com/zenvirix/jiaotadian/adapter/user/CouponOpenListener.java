/*
 * Click handler for a coupon card's receive button that opens UserCouponActivity from the
 * adapter's context without extras; it does not depend on which row was tapped.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.user.UserCouponActivity;

class CouponOpenListener implements View.OnClickListener {
    final CouponListAdapter adapter;

    CouponOpenListener(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserCouponActivity.class);
        adapter.context.startActivity(intent);
    }
}
