/*
 * Another name for BaseListAdapter that adds nothing; it only passes the context and list on.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;

import java.util.List;

/**
 * 列表适配器基类，同{@link BaseListAdapter}
 */
public abstract class HHBaseAdapter<T> extends BaseListAdapter<T> {

    public HHBaseAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
