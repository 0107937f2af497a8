/*
 * Handles a tap on one coupon row, reading the owning CouponAdapter's status, listener and context
 * at click time rather than copying them.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.model.user.CouponModel;

import app.common.ToastUtils;

class CouponClickListener implements View.OnClickListener {
    final CouponAdapter adapter;

    final int position;

    final CouponModel coupon;

    CouponClickListener(CouponAdapter adapter, int position, CouponModel coupon) {
        this.adapter = adapter;
        this.position = position;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View view) {
        // Only status 0 selects, handing the bound position to the adapter's listener; any other
        // status just shows a toast, whose text depends on the coupon's selected flag being
        // exactly "1".
        if (adapter.status == 0) {
            adapter.listener.onSelect(position);
        } else {
            if (!TextUtils.isEmpty(coupon.getSelected()) && "1".equals(coupon.getSelected())) {
                ToastUtils.showToast(adapter.context, "该优惠券已使用");
            } else {
                ToastUtils.showToast(adapter.context, "此优惠券不可用");
            }
        }
    }
}
