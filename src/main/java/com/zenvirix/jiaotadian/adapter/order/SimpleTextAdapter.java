/*
 * Lists OrderDetailInfo titles in a RecyclerView, one text row per item. Each bound row gets an
 * OrderDetailClickListener built with this adapter and its item, so a tap acts on that item. The
 * activity passed in is kept in a package-visible field.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.order.OrderDetailInfo;

import java.util.List;

/**
 * 简单文本适配器
 */
public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.TextViewHolder> {
    public Context context;
    private List<OrderDetailInfo> items;
    Activity activity;

    public SimpleTextAdapter(Context context, List<OrderDetailInfo> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        OrderDetailInfo item = items.get(position);
        holder.label.setText(item.getTitle());
        // The listener is replaced on every bind so a recycled row acts on the item it now shows.
        holder.itemView.setOnClickListener(new OrderDetailClickListener(this,item));
    }

    @Override
    public SimpleTextAdapter.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
        SimpleTextAdapter.TextViewHolder vh = new SimpleTextAdapter.TextViewHolder(v, context);
        return vh;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id matches the same item only while the list order stays the
        // same.
        return position;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        public TextViewHolder(View itemView, Context context) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
