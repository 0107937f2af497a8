/*
 * Handles one page of the coupon list response. It parses the JSON with WinLotteryPage's page
 * parser and appends the rows to fragment.couponList. It then tells the adapter whether more pages
 * remain and sizes or hides the coupon section. The page being loaded is read from
 * fragment.couponPage, which this class never advances.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.DensityUtil;

class CouponListCallback extends HttpCallback {
    final CarnivalFragment fragment;


    CouponListCallback(CarnivalFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String result) {
        WinLotteryPage page = new WinLotteryPage(result).parseWinners();
        if (page.getWinners() != null && !page.getWinners().isEmpty()) {
            // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
            // appending duplicates.
            if (fragment.couponPage == 1 && !fragment.couponList.isEmpty()) {
                fragment.couponList.clear();
                fragment.couponAdapter.notifyDataSetChanged();
            }
            fragment.couponList.addAll(page.getWinners());
            fragment.couponAdapter.notifyDataSetChanged();
            // dataCount is the server's total. For example, a total of 25 with 20 rows loaded
            // keeps load-more open, and 25 rows closes it.
            if (page.getDataCount() <= fragment.couponList.size()) {
                // 数据全部加载完毕,隐藏加载更多
                fragment.couponAdapter.loadMoreEnd(true);
            } else {
                // 成功获取更多数据
                fragment.couponAdapter.loadMoreComplete();
            }
            if (fragment.couponList.isEmpty()) {
                fragment.relativeCoupon.setVisibility(View.GONE);
            } else {
                fragment.relativeCoupon.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.couponRecyclerView.getLayoutParams();
                // Eleven or more rows get a fixed 380dp height, converted to pixels. The cast
                // assumes the list sits in a LinearLayout.
                if (fragment.couponList.size() > 10) {
                    layoutParams.height = DensityUtil.dpToPx(fragment.context, 380);
                } else {
                    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }
                fragment.couponRecyclerView.setLayoutParams(layoutParams);
            }
        } else {
            fragment.relativeCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int code, String desc) {
        fragment.relativeCoupon.setVisibility(View.GONE);
    }
}
