/*
 * Adapts the paged-list base class to older hook names. Loading, adapter and start hooks forward
 * to abstract methods. removeBaseView and handleMessage keep the base behaviour first and then
 * call initListeners or processHandlerMsg.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Message;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 分页列表界面基类（见{@link BaseListActivity}）：加载前调用{@link #initPageTitle()}，列表显示后调用
 * {@link #initListeners()}，其他消息交给{@link #processHandlerMsg(Message)}。
 */
public abstract class SwipeListActivity<T> extends BaseListActivity<T> {

    /**
     * 在子线程中获取第page页的数据，失败返回null
     */
    protected abstract List<T> getListDataInThread(int page);

    protected abstract BaseAdapter instanceAdapter(List<T> list);

    protected abstract void initPageTitle();

    public void initListeners() {
    }

    public void processHandlerMsg(Message msg) {
    }

    /**
     * 设置下次加载的页码
     */
    public void setPageIndex(int page) {
        // Forwards to the base setPage; the number given is the page the next load asks for.
        setPage(page);
    }

    @Override
    protected void startLoading() {
        initPageTitle();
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
    public void removeBaseView() {
        super.removeBaseView();
        // Listeners are bound only after the base class has finished its own removeBaseView work.
        initListeners();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Sees every message after the base class has handled it.
        processHandlerMsg(msg);
    }
}
