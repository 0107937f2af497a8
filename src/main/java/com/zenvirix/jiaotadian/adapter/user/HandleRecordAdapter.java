/*
 * Shows a list of give-up handling records. onCreateViewHolder inflates each row, and its holder
 * looks up the row's views once. onBindViewHolder then fills the reason, handler and date from the
 * item at that position. The first row shows a head marker where the others show a dot. Each bind
 * also registers a RecordDividerPreDrawListener on the line container, passing this adapter, the
 * position and the holder.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CustomerGiveUpResponse;

import java.util.List;

public class HandleRecordAdapter extends RecyclerView.Adapter<HandleRecordAdapter.HandleRecordViewHolder> {

    Context context;
    List<CustomerGiveUpResponse> items;

    public HandleRecordAdapter(Context context, List<CustomerGiveUpResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(HandleRecordViewHolder holder, int position) {
        CustomerGiveUpResponse item = items.get(position);
        // Only position 0 gets the head image. The dot is made INVISIBLE rather than GONE there,
        // so it still takes its space in the row layout.
        if (position == 0) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.ivDot.setVisibility(View.INVISIBLE);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.ivDot.setVisibility(View.VISIBLE);
        }

        // abandonId = 0 时有其它状态 abandonRemark
        if (item.getAbandonId().equals("0")) {
            holder.tvName.setText(item.getAbandonRemark());
        } else {
            // Any other id shows the cause text. equals is called on getAbandonId, so that value
            // must not be null.
            holder.tvName.setText(item.getAbandonCause());
        }

        holder.tvHandler.setText("处理人：" + item.getSalesmanName());
        // For a value such as "X Y", only "X" is shown. A value without a space leaves tvTime with
        // whatever text it already had.
        if (item.getUpdateTime().contains(" ")) {
            String[] time = item.getUpdateTime().split(" ");
            holder.tvTime.setText("处理时间：" + time[0]);
        }

        // The listener runs through the view tree observer before the line view next draws.
        holder.rlLine.getViewTreeObserver().addOnPreDrawListener(new RecordDividerPreDrawListener(this, position, holder));
    }

    @Override
    public HandleRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handle_record_list, parent, false);
        return new HandleRecordViewHolder(view);
    }

    /**
     * Finds each row view once per inflated row. ivIcon and rlLine are package-visible; the rest
     * are private to the holder.
     */
    public static class HandleRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        ImageView ivIcon;
        private ImageView ivDot;
        RelativeLayout rlLine;
        private ImageView ivHead;
        private TextView tvHandler, tvTime;

        public HandleRecordViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_hrl_name);
            ivIcon = itemView.findViewById(R.id.iv_item_hrl_icon);
            ivDot = itemView.findViewById(R.id.iv_item_hrl_dot);
            rlLine = itemView.findViewById(R.id.rl_item_hrl_line);
            ivHead = itemView.findViewById(R.id.iv_item_hrl_head);
            tvHandler = itemView.findViewById(R.id.tv_item_hrl_handler);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_hrl_time);

        }

    }

}
