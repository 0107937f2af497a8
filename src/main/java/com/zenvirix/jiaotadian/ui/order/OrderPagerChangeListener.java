/*
 * Shows the print filter group only on the third page of the order pager for salesmen, and
 * otherwise leaves its visibility unchanged.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

/**
 * 页面切换时控制打印筛选栏的显示。
 */
class OrderPagerChangeListener implements ViewPager.OnPageChangeListener {
    final OrderActivity activity;

    OrderPagerChangeListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The three branches have one combined effect: with salesmanFlag "1", and either orderType
        // 0 (whatever isAgent is) or orderType 3, position 2 shows isPrintCheckgroup and every
        // other position hides it. For example, orderType 0 on page 1 hides it, while orderType 4
        // or a salesmanFlag other than "1" never changes it.
        if (!TextUtils.isEmpty(this.activity.salesmanFlag) && this.activity.salesmanFlag.equals("1")) {
            if (this.activity.isAgent && this.activity.orderType == 0) {
                if (position == 2) {
                    this.activity.isPrintCheckgroup.setVisibility(View.VISIBLE);
                } else {
                    this.activity.isPrintCheckgroup.setVisibility(View.GONE);
                }
            } else if (!this.activity.isAgent && this.activity.orderType == 0) {
                if (position == 2) {
                    this.activity.isPrintCheckgroup.setVisibility(View.VISIBLE);
                } else {
                    this.activity.isPrintCheckgroup.setVisibility(View.GONE);
                }
            } else if (this.activity.orderType == 3) {
                if (position == 2) {
                    this.activity.isPrintCheckgroup.setVisibility(View.VISIBLE);
                } else {
                    this.activity.isPrintCheckgroup.setVisibility(View.GONE);
                }
            }
        }
    }
}
