/*
 * Lists record entries, one row per Address, with title, subtitle and value, each left blank when
 * empty. Three click targets are set on each bind. The whole row reports its position to the
 * ItemChangeListener through ItemPositionClickListener. Tapping the title or subtitle hands that
 * text to DensityUtil.copyToClipboard through TitleClickListener or SubtitleClickListener. context
 * and listener are package-private so those listener classes can reach them.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.goods.model.Address;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ItemViewHolder> {

    private List<Address> items;

    Context context;

    /**
     * Must not be null, because ItemPositionClickListener calls it directly.
     */
    ItemChangeListener listener;

    public RecordListAdapter(ArrayList<Address> items, Context context, ItemChangeListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so items must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Address item = items.get(position);
        // 标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText("");
        }

        // 副标题
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            holder.subtitleView.setText(item.getSubtitle());
        } else {
            holder.subtitleView.setText("");
        }
        // 值
        if (!TextUtils.isEmpty(item.getValue())) {
            holder.valueView.setText(item.getValue());
        } else {
            holder.valueView.setText("");
        }

        // The title and subtitle listeners sit on child views, so taps there go to them, and the
        // row listener handles taps elsewhere in the row.
        holder.itemView.setOnClickListener(new ItemPositionClickListener(this, position));

        holder.titleView.setOnClickListener(new TitleClickListener(this, item));

        holder.subtitleView.setOnClickListener(new SubtitleClickListener(this, item));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied to the row.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_record_resource, null);
        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView subtitleView;

        private TextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            valueView = itemView.findViewById(R.id.tv_value);
        }
    }
}
