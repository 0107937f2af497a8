/*
 * Lists abandon reasons as selectable rows, each showing the reason's remark and a selected or
 * unselected icon chosen from isFlag. Taps go through an AdapterItemClickListener built on each
 * bind, which calls the listener stored here with the row position. Nothing here changes the
 * flags, so an icon changes only when its row is bound again after the items are updated.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.AbandonReason;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    public Context context;
    private List<AbandonReason> items;
    /**
     * Package-visible so AdapterItemClickListener can read it on each tap.
     */
    ItemChangeListener listener;

    public OptionAdapter(Context context, List<AbandonReason> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {

        AbandonReason item = items.get(position);

        // An empty or null remark clears the text, so a recycled row never shows an earlier
        // reason.
        if (!TextUtils.isEmpty(item.getAbandonRemark())) {
            holder.tvName.setText(item.getAbandonRemark());
        } else {
            holder.tvName.setText("");
        }

        if (item.isFlag()) {
            holder.ivStatus.setBackgroundResource(R.drawable.selected_icon);
        } else {
            holder.ivStatus.setBackgroundResource(R.drawable.icon_un_selected);
        }
        // The position is fixed when the row is bound, so it matches the items only while rows are
        // rebound after any change to the list.
        holder.container.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_option_list_common, viewGroup, false);
        return new OptionViewHolder(view, context);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the row's place rather than the reason it
        // shows.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView reuses holders
        // only within one type, so each position gets its own inflated view.
        return position;
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView ivStatus;
        TextView tvName;

        public OptionViewHolder(View itemView, Context context) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_item_option_common_container);
            ivStatus = itemView.findViewById(R.id.iv_item_option_common_head);
            tvName = itemView.findViewById(R.id.tv_item_option_common_text);

        }

    }

}
