/*
 * Shows a list of filter choices, one text row per FilterItem, and reports taps by position. Each
 * row's label is picked by the item's type and its color by whether it is checked. The tapped
 * position goes to the listener set through setOnItemClickListener, and the adapter itself never
 * changes which item is checked.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.FilterItem;

import java.util.List;

public class CheckGoodsFilterAdapter extends RecyclerView.Adapter<CheckGoodsFilterAdapter.ViewHolder> {
    private Context context;
    private List<FilterItem> items;
    private ItemChangeListener listener;

    public CheckGoodsFilterAdapter(Context context, List<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The click lambda reads this field when tapped, so a listener set after binding still
     * receives taps; with none set, taps are ignored.
     */
    public void setOnItemClickListener(ItemChangeListener listener) {
        this.listener = listener;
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FilterItem item = items.get(position);
        // Type 0 shows the department name, 1 the salesman name, 10 the platform name, and any
        // other value the real name.
        if (item.getType() == 0) {
            holder.tvContent.setText(item.getDepartmentName());
        } else if (item.getType() == 1) {
            holder.tvContent.setText(item.getSalesmanName());
        } else if (item.getType() == 10) {
            holder.tvContent.setText(item.getPlatformName());
        } else {
            holder.tvContent.setText(item.getRealName());
        }
        if (item.getChecked()) {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_0045FF));
        } else {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_303542));
        }
        // position is the bind-time index, so a row bound before an insert or removal reports its
        // old index until it is rebound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.check_goods_filter_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
