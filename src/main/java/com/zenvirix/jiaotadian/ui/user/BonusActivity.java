/*
 * Sets the page title and configures a SmartRefreshLayout that allows only load-more, with a
 * BonusRefreshListener receiving its callbacks. initData loads nothing.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib.refresh.ui.header.style.RefreshHeaderView;

public class BonusActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    Context context;

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_bonus, null);
        // bind fills smartRefreshLayout from this layout, and initViews dereferences that field,
        // so the binding must happen first.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideErrorView();
        hideLoading();
        titleText.setText("业绩排名");

        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        refreshHeader.setHeaderStyle(0);

        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        // Pull-to-refresh is off and load-more is on. Auto load-more is also off, so load-more
        // fires only when the user pulls up at the bottom rather than on reaching the bottom.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new BonusRefreshListener(this));
    }

    @Override
    protected void initData() {
    }
}
