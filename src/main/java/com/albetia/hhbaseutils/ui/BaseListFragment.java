/*
 * Adapts BaseRefreshListFragment to older hook names: the cache-loading step calls initRequest,
 * page loading calls loadData, and setupList runs once the parent has bound the list listeners.
 * refreshList reloads from the first page through onRefresh.
 */
package com.albetia.hhbaseutils.ui;

import android.widget.LinearLayout;

import com.albetia.hhbaseutils.fragment.BaseRefreshListFragment;

import java.util.List;

/**
 * 分页列表Fragment基类（见{@link BaseRefreshListFragment}）：加载前调用{@link #initRequest()}，
 * 列表视图设置好监听后调用{@link #setupList()}。
 */
public abstract class BaseListFragment<T> extends BaseRefreshListFragment<T> {

    protected abstract void initRequest();

    /**
     * 在子线程中获取第page页的数据，失败返回null
     */
    protected abstract List<T> loadData(int page);

    /**
     * 列表视图已就绪
     */
    public void setupList() {
    }

    public LinearLayout getTopLayout() {
        return getBaseTopLayout();
    }

    /**
     * 从第一页重新加载
     */
    public void refreshList() {
        onRefresh();
    }

    @Override
    protected void loadCache() {
        // initRequest runs at the point where the parent loads its cache.
        initRequest();
    }

    @Override
    protected List<T> loadPage(int page) {
        // The result goes straight back, so null still means failure.
        return loadData(page);
    }

    @Override
    public void bindListeners() {
        // The parent binds its listeners before setupList runs.
        super.bindListeners();
        setupList();
    }
}
