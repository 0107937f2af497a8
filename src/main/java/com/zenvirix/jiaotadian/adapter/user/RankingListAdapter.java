/*
 * Shows a ranking of statistics, one row per EpidemicStat, with its label, its total and an
 * optional change since the previous day. Rows 0 to 3 get their own total colors. Because
 * getItemViewType returns the position, each row has its own view type and holder, so a color set
 * for one position is never carried to another.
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
import com.zenvirix.jiaotadian.data.news.EpidemicStat;

import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.RankingViewHolder> {

    private List<EpidemicStat> items;

    private Context context;

    public RankingListAdapter(Context context, List<EpidemicStat> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        EpidemicStat item = items.get(position);
        // 标题
        if (!TextUtils.isEmpty(item.getLabel())) {
            holder.titleView.setText(item.getLabel());
        } else {
            holder.titleView.setText("");
        }
        // 累计
        if (!TextUtils.isEmpty(item.getTotal())) {
            holder.nameView.setText(item.getTotal());
        } else {
            holder.nameView.setText("");
        }

        // The change line shows only when hasIncrease is exactly "1"; any other value, null or
        // empty, hides it.
        if (!TextUtils.isEmpty(item.getHasIncrease()) && item.getHasIncrease().equals("1")) {
            holder.changeView.setVisibility(View.VISIBLE);
            //比昨日新增/减少
            if (!TextUtils.isEmpty(item.getIncrement())) {
                // Integer.valueOf throws on an increment that is not an integer. For "5" the text
                // becomes 比昨日+5, while "-3" already carries its sign and becomes 比昨日-3; zero
                // counts as non-negative and gets a plus.
                if (Integer.valueOf(item.getIncrement()) >= 0) {
                    holder.changeView.setText("比昨日+" + item.getIncrement());
                } else {
                    holder.changeView.setText("比昨日" + item.getIncrement());
                }

            } else {
                holder.changeView.setText("");
            }
        } else {
            holder.changeView.setVisibility(View.GONE);

        }

        // Positions 4 and later keep the layout's default total color; with one view type per
        // position, no colored holder is reused for them.
        switch (position) {
            case 0:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_fd2525));
                break;
            case 1:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff8400));
                break;
            case 2:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_CC35D7));
                break;
            case 3:
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_34a3ff));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false);
        return new RankingViewHolder(itemView);
    }

    /**
     * Ids equal positions, so they change when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        /**
         * titleView shows the label, nameView the total and changeView the change line.
         */
        private TextView titleView;

        private TextView nameView;

        private TextView changeView;

        public RankingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_ranking_title);
            nameView = itemView.findViewById(R.id.tv_ranking_num);
            changeView = itemView.findViewById(R.id.tv_ranking_1);
        }
    }

}
