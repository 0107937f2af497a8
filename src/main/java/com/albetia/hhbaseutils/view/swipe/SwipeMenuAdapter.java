/*
 * Wraps a ListAdapter so every row view comes back inside a SwipeItem that carries that row's
 * menu. Counts, items, ids and view types pass straight through to the wrapped adapter, so only
 * getView behaves differently. On each call, getView asks the list's menu creator for a fresh
 * menu.
 */
package com.albetia.hhbaseutils.view.swipe;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps the list's adapter so each row sits in a SwipeItem with the menu the creator builds.
 */
class SwipeMenuAdapter extends BaseAdapter {
    private final ListAdapter adapter;
    private final SwipeRefreshListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeRefreshListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already a SwipeItem; when it has more than one
        // child, its second child goes back to the wrapped adapter as its convertView.
        SwipeItem item = convertView instanceof SwipeItem ? (SwipeItem) convertView : new SwipeItem(parent.getContext());
        View content = adapter.getView(position, item.getChildCount() > 1 ? item.getChildAt(1) : null, item);
        SwipeMenu menu = new SwipeMenu();
        // A new SwipeMenu is built on every getView call; if createMenu returns false, bind
        // receives null and that row has no menu.
        boolean hasMenu = listView.getMenuCreator().createMenu(menu, position);
        item.bind(content, hasMenu ? menu : null, position, listView);
        return item;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering the observer on both this adapter and the wrapped one lets change
        // notifications from the wrapped adapter reach the list directly.
        super.registerDataSetObserver(observer);
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        adapter.unregisterDataSetObserver(observer);
    }
}
