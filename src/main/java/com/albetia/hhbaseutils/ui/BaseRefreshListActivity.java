/*
 * Adapts the paged-list base class to refresh-list hook names. Each override forwards to one
 * method declared here, and showBase runs initValues after the base behaviour.
 */
package com.albetia.hhbaseutils.ui;

import java.util.List;

/**
 * 可下拉刷新的分页列表界面基类（见{@link BaseListActivity}）：加载前调用{@link #setEmptyView()}设置无数据时的视图，
 * 第一页加载成功后调用{@link #initValues()}。
 */
public abstract class BaseRefreshListActivity<T> extends BaseListActivity<T> {

    /**
     * 在子线程中获取第page页的数据，失败返回null
     */
    protected abstract List<T> requestData(int page);

    protected abstract void onItemClick(int position);

    protected abstract void setEmptyView();

    public void initValues() {
    }

    /**
     * 从第一页重新加载
     */
    public void refreshPageData() {
        // Forwards to the base class's onRefresh without adding anything.
        onRefresh();
    }

    @Override
    protected void startLoading() {
        setEmptyView();
    }

    @Override
    protected List<T> loadListData(int page) {
        return requestData(page);
    }

    @Override
    protected void onListItemClick(int position) {
        onItemClick(position);
    }

    @Override
    public void showBase() {
        super.showBase();
        // Runs after super.showBase, so the subclass sees the state the base class has already
        // shown.
        initValues();
    }
}
