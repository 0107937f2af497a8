/*
 * Shows CustomerContact entries as two-line text rows (title and subtitle) in a RecyclerView and
 * forwards taps to an ItemChangeListener as the row position. Holders cache both TextViews when
 * created, and each bind rewrites both texts.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.input.CustomerContact;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

public class SimpleTextListAdapter extends RecyclerView.Adapter<SimpleTextListAdapter.SimpleTextViewHolder> {
    private Context context;
    private List<CustomerContact> items;
    private ItemChangeListener listener;

    public SimpleTextListAdapter(Context context, List<CustomerContact> items,
                                 ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_simple_text, parent, false);
        return new SimpleTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, int position) {
        CustomerContact item = items.get(position);
        // An empty or null title or subtitle clears the view's text.
        if (!TextUtils.isEmpty(item.getTitle()))
            holder.titleView.setText(item.getTitle());
        else
            holder.titleView.setText("");
        if (!TextUtils.isEmpty(item.getSubtitle()))
            holder.subtitleView.setText(item.getSubtitle());
        else
            holder.subtitleView.setText("");

        // The listener receives the position captured at bind time. It must be non-null before any
        // row is tapped.
        holder.itemView.setOnClickListener(view -> listener.onSelect(position));
    }

    /**
     * Looks up tv_title and tv_subtitle once, when the holder is created.
     */
    public static class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;

        public SimpleTextViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            subtitleView = view.findViewById(R.id.tv_subtitle);
        }
    }
}
