/*
 * Lists plant entries in a RecyclerView and reports a tapped row's position to an
 * ItemChangeListener. Checked entries get a visible select icon and a green name, and the rest get
 * an orange name. Selection state lives in each PlantInfo, and the adapter only reads it.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

public class RecordFilterAdapter extends RecyclerView.Adapter<RecordFilterAdapter.ViewHolder> {


    private Context context;
    private List<PlantInfo> items;
    private ItemChangeListener listener;

    public RecordFilterAdapter(Context context, List<PlantInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(items.get(position).getPlantName());

        // Both branches set visibility and color, because a recycled row keeps the previous item's
        // state.
        if (items.get(position).isChecked()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.bg_base_green));
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.money_orange));

        }

        // The listener field is read at tap time, so setListener works even after rows are bound.
        // The reported position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecordFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warehouse_record_filter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvName and ivSelect through RecordFilterAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }
}
