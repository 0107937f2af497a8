/*
 * Shows GoodsResponse entries as tags, one of which is highlighted. Binding colors each tag from
 * its isSelected flag. A click tells the ItemChangeListener the position, resets every label
 * collected in tagViews to the normal color, and then highlights the clicked label. The adapter
 * never changes isSelected, so a later rebind follows whatever the caller stored in the items.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectableTagAdapter extends RecyclerView.Adapter<SelectableTagAdapter.SelectableTagViewHolder> {
    private ItemChangeListener listener;
    public List<GoodsResponse> items;
    private Context context;
    /**
     * Collects the label view from every bind; a holder bound twice appears twice, and the click
     * loop then recolors it twice.
     */
    public List<TextView> tagViews;

    public SelectableTagAdapter(Context context, List<GoodsResponse> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        tagViews = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SelectableTagViewHolder holder, int position) {
        GoodsResponse tagItem = items.get(position);
        // A null item leaves the row's views and click listener as they were.
        if (tagItem != null) {
            tagViews.add(holder.labelView);
            if (tagItem.isSelected()) {
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            } else {
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            }
            // An empty name keeps the label's existing text.
            if (!TextUtils.isEmpty(tagItem.getName())) {
                holder.labelView.setText(tagItem.getName());
            }
            // highlight only the clicked tag
            holder.container.setOnClickListener(view -> {
                listener.onSelect(position);
                // Every collected label is reset first, so only the clicked one ends in the
                // highlight color.
                for (int i = 0; i < tagViews.size(); i++) {
                    tagViews.get(i).setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
                }
                holder.labelView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            });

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
    public SelectableTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_selectable_tag_adapter, parent, false);
        return new SelectableTagViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each row keeps its own holder.
        return position;
    }

    public static class SelectableTagViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        private TextView labelView;

        public SelectableTagViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.category_relative);
            labelView = view.findViewById(R.id.category_name_tv);

        }

    }

}
