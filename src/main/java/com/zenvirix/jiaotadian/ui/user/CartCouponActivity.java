/*
 * Shows the user's coupons as a paged list and returns the chosen one to the caller as the
 * activity result. The caller passes the order total as the "price" extra, which initValues reads.
 * Tapping a coupon either rejects it with a toast or finishes with its amount, id and threshold.
 * The header's right button finishes with a zero coupon instead.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.ToastUtils;
import com.albetia.hhbaseutils.ui.BaseListActivity;
import com.albetia.hhbaseutils.view.DefaultTopView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CouponAdapter;
import com.zenvirix.jiaotadian.data.UrlUtils;
import com.zenvirix.jiaotadian.utils.NumberUtils;
import com.zenvirix.jiaotadian.utils.UserUtils;
import com.zenvirix.jiaotadian.model.user.Coupon;

import java.util.List;

/**
 * 使用优惠券
 */
public class CartCouponActivity extends BaseListActivity<Coupon>
        implements OnClickListener {
    private TextView rightText;
    /**
     * Order total from the "price" extra, 0.00 when absent; item clicks compare against it, so
     * initValues must set it before any click.
     */
    private Double orderPrice;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter instanceAdapter(List<Coupon> list) {
        return new CouponAdapter(getPageContext(), list);
    }

    @Override
    protected void onListItemClick(int position) {
        // 订单金额未达到优惠券的使用门槛时只给出提示
        if (orderPrice < NumberUtils.toDouble(getPageDataList().get(position).getCanUseMoney(), 0.0)) {
            // Reached when the total is below the coupon's threshold, e.g. 80.0 against a
            // canUseMoney of "100"; an unparseable threshold becomes 0.0 and never blocks.
            ToastUtils.getInstance().showToast(getPageContext(), String.format(getString(R.string.minus_hint), getPageDataList().get(position).getCanUseMoney()));
        } else {
            Intent intent = new Intent();
            // These three extras use the same keys as the no-coupon result in onClick, so the
            // caller reads both outcomes the same way.
            intent.putExtra("couponMoney", NumberUtils.toDouble(getPageDataList().get(position).getCouponMoney(), 0.0));
            intent.putExtra("couponId", getPageDataList().get(position).getCouponId());
            intent.putExtra("canUseMoney", NumberUtils.toDouble(getPageDataList().get(position).getCanUseMoney(), 0.0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected List<Coupon> loadListData(int page) {
        // Builds the URL for the current user's coupons at the given page, then the Coupon
        // constructed from that URL supplies the list.
        String url = UrlUtils.getCouponListData(UserUtils.getUserId(getPageContext()), page, 1);
        return new Coupon(url).getCouponList();
    }

    @Override
    protected void initValues() {
        setPageTitle(R.string.my_coupon);
        DefaultTopView headerView = (DefaultTopView) getTopBar().getTopView();
        rightText = headerView.getRightTextView();
        rightText.setText(R.string.hint_cancel_select);
        rightText.setTextColor(getResources().getColor(R.color.bg_blue));
        headerView.getRightLayout().setOnClickListener(this);
        orderPrice = getIntent().getDoubleExtra("price", 0.00);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_upload_right_root:
                // 不使用优惠券
                Intent intent = new Intent();
                intent.putExtra("couponMoney", 0.00);
                // Id "0" with zero amounts is the result meaning no coupon is applied.
                intent.putExtra("couponId", "0");
                intent.putExtra("canUseMoney", 0.00);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

}
