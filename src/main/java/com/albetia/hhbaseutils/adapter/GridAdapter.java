/*
 * Wraps an item adapter so that a ListView shows it as a grid: each row of this adapter is a
 * horizontal LinearLayout holding numColumns cells of the wrapped adapter. Row counts, item
 * lookups and data-change observers are all derived from or forwarded to the wrapped adapter, so
 * it stays the single source of data. Clicks are attached per item view and report the wrapped
 * adapter's position.
 */
package com.albetia.hhbaseutils.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 把一个普通适配器按numColumns列排成ListView的行：每行放numColumns个条目，条目间距spacing像素。
 * 点击条目时回调listener，position为条目在原适配器中的位置（不是行号）。
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final BaseAdapter adapter;
    private final int numColumns;
    private final int spacing;
    private final AdapterView.OnItemClickListener listener;

    public GridAdapter(Context context, BaseAdapter adapter, int numColumns, int spacing,
                       AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.adapter = adapter;
        this.numColumns = numColumns;
        this.spacing = spacing;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 items in 3 columns give (7+2)/3 = 3 rows. numColumns must be
        // positive.
        return (adapter.getCount() + numColumns - 1) / numColumns;
    }

    @Override
    public Object getItem(int row) {
        // A row is represented by its first item, e.g. row 2 with 3 columns is item 6.
        return adapter.getItem(row * numColumns);
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is not reused, so item views are
        // created afresh too.
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Only the first row gets top padding; every row gets bottom padding, so each vertical gap
        // is one spacing.
        rowLayout.setPadding(0, row == 0 ? spacing : 0, 0, spacing);
        for (int column = 0; column < numColumns; column++) {
            // Row 2, column 1 with 3 columns maps to item 7.
            final int position = row * numColumns + column;
            // Zero width with weight 1 makes every cell the same width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = spacing;
            // A left margin on every cell plus a right margin on the last one gives equal gaps of
            // spacing between cells and at both edges.
            params.rightMargin = column == numColumns - 1 ? spacing : 0;
            if (position < adapter.getCount()) {
                // The wrapped adapter always receives a null convertView.
                final View itemView = adapter.getView(position, null, rowLayout);
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // The parent passed to the listener is null, and the id comes from the
                        // wrapped adapter.
                        listener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                });
                rowLayout.addView(itemView, params);
            } else {
                // An empty cell keeps the last row's items as wide as the others.
                rowLayout.addView(new View(context), params);
            }
        }
        return rowLayout;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Also registering on the wrapped adapter means its notifyDataSetChanged reaches the
        // ListView.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        adapter.unregisterDataSetObserver(observer);
    }
}
