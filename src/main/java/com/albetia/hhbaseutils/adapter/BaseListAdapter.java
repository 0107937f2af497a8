/*
 * Base for list adapters: it keeps the context and the backing list and derives the count and ids
 * from that list. Subclasses only supply getView.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有上下文和数据列表，条目数即列表大小，子类实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    /**
     * Held by reference: changes made to the caller's list show up here after
     * notifyDataSetChanged.
     */
    private List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Same list as getList.
     */
    public List<T> getDataList() {
        return list;
    }

    /**
     * 列表为null时为0
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Expects a position below getCount and a non-null list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items move.
        return position;
    }
}
