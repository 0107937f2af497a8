/*
 * Shows a list of strings as numbered rows, each prefixed with its 1-based position and an
 * enumeration comma.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

import java.util.List;

public class NumberedTextAdapter extends RecyclerView.Adapter<NumberedTextAdapter.NumberedTextViewHolder> {

    public Context context;
    private List<String> items;

    public NumberedTextAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is held by reference, so edits to it appear only after a notify call.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final NumberedTextViewHolder viewHolder, int position) {
        String itemString = items.get(position);
        final NumberedTextViewHolder holder = viewHolder;

        // Position 0 is shown as "1、" and position 4 as "5、".
        holder.indexText.setText((position+1) + "、");
        holder.contentText.setText(itemString);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads it.
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    @Override
    public NumberedTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_numbered_text_adapter, parent, false);

        // 实例化viewholder
        NumberedTextViewHolder viewHolder = new NumberedTextViewHolder(view, context);

        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it identifies a slot rather than a particular string.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, and RecyclerView recycles holders only within one
        // type, so a holder is reused only for the same position.
        return position;
    }


    // 用于缓存内部的视图，以便快速访问
    public static class NumberedTextViewHolder extends RecyclerView.ViewHolder {

        private TextView contentText, indexText;

        public NumberedTextViewHolder(View view, Context context) {
            super(view);

            // find views
            contentText = (TextView) view.findViewById(R.id.tv_content);
            indexText = (TextView) view.findViewById(R.id.tv_index);
        }


    }


}
