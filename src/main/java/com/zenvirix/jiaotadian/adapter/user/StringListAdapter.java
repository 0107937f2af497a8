/*
 * Shows a list of strings in which a "." entry is drawn as a divider instead of text. The type
 * given to the constructor picks the row layout: about_layout for 1 and about_second_layout
 * otherwise. BonusRankingClickListener reads the same type on a tap and opens the bonus ranking
 * screen only for type 2.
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

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    Context context;
    private List<String> items;
    /**
     * Package-private so BonusRankingClickListener can read it at click time.
     */
    int type;

    public StringListAdapter(Context context, List<String> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        String content = items.get(position);
        // "." marks a divider row
        if (content.equals(".")) {
            // Both views come from findViewById, so both row layouts need textView and divider_tv
            // ids.
            holder.textView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setText(content);
            holder.textView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.GONE);
        }
        // Every row gets the same kind of listener; when type is anything other than 2, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new BonusRankingClickListener(this));
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (type == 1) {
            itemView = LayoutInflater.from(context).inflate(R.layout.about_layout,parent,false);
            return new StringViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.about_second_layout,parent,false);
            return new StringViewHolder(itemView);
        }

    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        TextView dividerView;

        public StringViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            dividerView = itemView.findViewById(R.id.divider_tv);
        }
    }
}
