/*
 * Shows a String array as a numbered list in item_number_text rows, pairing each entry with a
 * label counting from 1. GroupAdapter uses it for the entries inside each group.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * 编号文本适配器
 */
public class NumberedTextAdapter extends RecyclerView.Adapter<NumberedTextAdapter.NumberedTextViewHolder> {

    private Context context;
    private String[] items;

    public NumberedTextAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public NumberedTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_text, parent, false);
        return new NumberedTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberedTextViewHolder holder, final int position) {

        String text = items[position];
        // The label is the 1-based index followed by "、", so position 0 shows "1、" and position 4
        // shows "5、".
        holder.indexText.setText((position + 1) + "、");
        holder.contentText.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null array shows zero rows instead of failing on length.
        return items == null ? 0 : items.length;
    }

    public static class NumberedTextViewHolder extends RecyclerView.ViewHolder {

        private TextView indexText;
        private TextView contentText;

        public NumberedTextViewHolder(View view) {
            super(view);
            indexText = view.findViewById(R.id.tv_index);
            contentText = view.findViewById(R.id.tv_content);
        }
    }
}
