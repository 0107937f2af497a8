/*
 * Display-only adapter over RankingItem, with one item_ranking_list row per item showing the five
 * fields in list order. The rank displayed comes from getRank, not from the row position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.RankingItem;

import java.util.List;

/**
 * The salesmen's performance ranking (YeJiRankingActivity): rank, name, phone, order count and
 * amount, a row each.
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference, so changes need a notify call from the list's owner.
     */
    private final List<RankingItem> items;

    public RankingAdapter(Context context, List<RankingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ranking_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows follow list order, so any sorting has to be done by whoever supplies the list.
        RankingItem item = items.get(position);
        holder.rankText.setText(item.getRank());
        holder.nameText.setText(item.getName());
        holder.phoneText.setText(item.getPhone());
        holder.numberText.setText(item.getNumber());
        holder.scoreText.setText(item.getScore());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rankText;
        final TextView nameText;
        final TextView phoneText;
        final TextView numberText;
        final TextView scoreText;

        ViewHolder(View itemView) {
            super(itemView);
            // All five views are resolved once per holder, so each bind only sets text.
            rankText = itemView.findViewById(R.id.tv_rank);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone);
            numberText = itemView.findViewById(R.id.tv_num);
            scoreText = itemView.findViewById(R.id.tv_score);
        }
    }
}
