/*
 * Lists plain strings in a RecyclerView, each with an optional running number in front.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import java.util.List;

public class NumberedStringAdapter extends RecyclerView.Adapter<NumberedStringAdapter.StringViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * Defaults to false, so the two-argument constructor shows numbers.
     */
    private boolean hideIndex = false;

    public NumberedStringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public NumberedStringAdapter(Context context, List<String> items, boolean hideIndex) {
        this.context = context;
        this.items = items;
        this.hideIndex = hideIndex;
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        String text = items.get(position);
        holder.textView.setText(text);
        // When hideIndex is set, the index view is cleared rather than hidden, so a bound row
        // never keeps an old number.
        if (hideIndex) {
            holder.indexView.setText("");
        } else {
            // Numbers start at 1, so position 2 shows 3 followed by the separator literal.
            holder.indexView.setText((position + 1) + "、");
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_numbered_string_adapter, parent, false);
        return new StringViewHolder(view);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView indexView;

        public StringViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.intro);
            indexView = view.findViewById(R.id.item_num_tv);
        }
    }
}
