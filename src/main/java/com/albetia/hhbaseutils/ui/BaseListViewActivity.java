/*
 * Adapts the paged-list base class to a second set of hook names: each override forwards straight
 * to an abstract or empty method declared here. showBase and handleMessage keep the base behaviour
 * and then call the subclass hook.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 分页列表界面基类（见{@link BaseListActivity}）：加载前调用{@link #initTitle()}，第一页加载成功后调用
 * {@link #initValues()}，其他消息交给{@link #processHandlerMsg(Message)}。
 */
public abstract class BaseListViewActivity<T> extends BaseListActivity<T> {

    /**
     * 在子线程中获取第page页的数据，失败返回null
     */
    protected abstract List<T> getListDataInThread(int page);

    /**
     * Receives the same list that createAdapter was given, unchanged.
     */
    protected abstract BaseAdapter instanceAdapter(List<T> list);

    /**
     * 点击了第index条数据
     */
    protected abstract void onItemClickListener(int index);

    protected abstract void initTitle();

    public void initValues() {
    }

    public void processHandlerMsg(Message msg) {
    }

    /**
     * 列表上方的容器
     */
    public LinearLayout getHeaderLayout() {
        return getTopLayout();
    }

    @Override
    protected void startLoading() {
        initTitle();
    }

    @Override
    protected List<T> loadListData(int page) {
        return getListDataInThread(page);
    }

    @Override
    protected BaseAdapter createAdapter(List<T> data) {
        return instanceAdapter(data);
    }

    @Override
    protected void onListItemClick(int position) {
        onItemClickListener(position);
    }

    @Override
    public void showBase() {
        super.showBase();
        // Runs after super.showBase, so initValues sees whatever the base class has already set
        // up.
        initValues();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The base class handles the message first; the subclass hook sees every message,
        // including ones the base class already acted on.
        processHandlerMsg(msg);
    }
}
