/*
 * Shows logistics companies as rows. An entry with a group name also shows a group header above
 * its name, and a divider line separates rows within one group. onBindViewHolder looks one item
 * ahead to decide on the divider. A tap goes through ItemClickListener to the listener field,
 * which is package-visible so that class can reach it.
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
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.DividedViewHolder> {
    private Context context;
    private List<LogisticsCompany> items;
    /**
     * Read by ItemClickListener when a row is tapped.
     */
    ItemChangeListener listener;

    public LogisticsAdapter(Context context, List<LogisticsCompany> data, ItemChangeListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    public class DividedViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView subtitle;
        TextView name;
        ImageView divider;

        public DividedViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.title_relative);
            subtitle = itemView.findViewById(R.id.title_tv);
            name = itemView.findViewById(R.id.divided_item_tv_name);
            divider = (ImageView) itemView.findViewById(R.id.iv_divider);
        }
    }

    @Override
    public void onBindViewHolder(DividedViewHolder holder, int position) {
        LogisticsCompany logistics = items.get(position);
        // The last row never shows a divider, and this check also keeps the look-ahead below from
        // reading past the end of the list.
        if (items.size() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            // show the divider only when the next item has no group name of its own
            String nextCategoryName = items.get(position + 1).getGroupName();
            // Example with groups X, none, Y: row 0 shows a divider because row 1 has no group,
            // row 1 hides it because row 2 starts group Y, and row 2 hides it as the last row.
            if (TextUtils.isEmpty(nextCategoryName)) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        }
        // show the group header when the item carries a group name
        if (!TextUtils.isEmpty(logistics.getGroupName())) {
            holder.container.setVisibility(View.VISIBLE);
            holder.subtitle.setText(logistics.getGroupName());
        } else {
            holder.container.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(logistics.getLogisticsName())) {
            holder.name.setText(logistics.getLogisticsName());
        }
        // A new listener per bind ties the tap to this row's current position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public DividedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_divided_text, parent, false);
        return new DividedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return items.size();
    }
}
