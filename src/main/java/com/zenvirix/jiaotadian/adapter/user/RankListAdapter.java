/*
 * Renders a salesman ranking list: the first three positions show medal images, and later
 * positions show the rank text. Rows alternate background colors by position. The row flagged as
 * the current user overrides this with a red background and white text, and can show a status
 * layout in place of the plain title. Each position is its own view type, so a holder is only
 * rebound at the position it was created for.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.SalesmanRank;

import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.RankViewHolder> {
    private List<SalesmanRank> items;
    private Context context;

    public RankListAdapter(Context context, List<SalesmanRank> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        SalesmanRank item = items.get(position);
        holder.nameText.setText(item.getName());
        holder.scoreText.setText(item.getScore());

        // Even positions such as 0 and 2 use `white_4`, and odd positions use `blue_dark_1`. A
        // self row replaces this color below.
        if (position%2 == 0){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white_4));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.blue_dark_1));
        }

        // The medal depends only on position, not on the item's rank value. Positions 0, 1 and 2
        // get the first, second and third medals, and every later position shows getRank as text.
        if (position == 0){
            holder.medalIcon.setVisibility(View.VISIBLE);
            holder.medalIcon.setBackgroundResource(R.drawable.medal_first);
            holder.rankText.setVisibility(View.GONE);
        } else if (position == 1){
            holder.medalIcon.setVisibility(View.VISIBLE);
            holder.medalIcon.setBackgroundResource(R.drawable.medal_second);
            holder.rankText.setVisibility(View.GONE);
        } else if (position == 2){
            holder.medalIcon.setVisibility(View.VISIBLE);
            holder.medalIcon.setBackgroundResource(R.drawable.medal_third);
            holder.rankText.setVisibility(View.GONE);
        } else {
            holder.medalIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(item.getRank());
        }

        // An isSelf value of "1" marks the current user's row.
        if (item.getIsSelf().equals("1")){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.red_key));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white_3));
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.white_3));
            holder.rankText.setTextColor(context.getResources().getColor(R.color.white_3));

            // At position 0 the status is always blank, so a self row at the top never shows the
            // status layout.
            if ( position == 0){
                holder.statusText.setText("");
            } else {
                holder.statusText.setText(item.getStatusText());
            }

            // A blank status, whether from position 0 or an empty getStatusText, falls back to the
            // plain title in white. Otherwise the status layout shows, with the title as its
            // value.
            if (TextUtils.isEmpty(holder.statusText.getText().toString())){
                holder.rankLayout.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getTitle());
                holder.titleText.setTextColor(context.getResources().getColor(R.color.white_3));
            } else {
                holder.rankLayout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.GONE);
                holder.valueText.setText(item.getTitle());
            }


        } else {
            // Other rows set black text and always show the plain title with the status layout
            // hidden, which also undoes styling left by a self row.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_9));
            holder.scoreText.setTextColor(context.getResources().getColor(R.color.black_9));
            holder.rankText.setTextColor(context.getResources().getColor(R.color.black_9));

            holder.rankLayout.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getTitle());
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black_3));

        }
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_list_item, parent, false);
        return new RankViewHolder(view, context);
    }
    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so RecyclerView never
        // hands a holder built for one position to another. A list of 20 rows therefore uses 20
        // view types.
        return position;
    }


    /**
     * Holds one row's views, looked up once when the holder is created.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        // 姓名
        private TextView nameText;
        // 积分
        private TextView scoreText;
        // 排名
        private TextView rankText;

        private TextView titleText;
        // 证章
        private ImageView medalIcon;

        /**
         * Shown only on the current user's row, and only when its status text is not blank.
         */
        private RelativeLayout rankLayout;
        private TextView valueText;
        private TextView statusText;

        public RankViewHolder(View itemView, Context context) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_rank_list_item_name);
            scoreText = itemView.findViewById(R.id.text_rank_list_item_score);
            rankText = itemView.findViewById(R.id.image_rank_list_item_rank);
            titleText = itemView.findViewById(R.id.text_rank_list_item_title);
            medalIcon = itemView.findViewById(R.id.image);

            rankLayout = itemView.findViewById(R.id.layout_rank_list_item_status);
            valueText = itemView.findViewById(R.id.text_rank_list_item_value);
            statusText = itemView.findViewById(R.id.text_rank_list_item_status);

        }


    }
}
