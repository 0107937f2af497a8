/*
 * Adapter over CustomerResponse rows in item_customer_pool. The type string fixed at construction
 * decides, for every row, whether the second text shows days left or the registration time. Clicks
 * go to ItemChangeListener.onSelect with the bound position.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.CustomerResponse;

import java.util.List;

/**
 * Rows of the customer pool lists (CustomerListFragment): the customer's phone and time; a tap
 * hands the row's position to the listener. The type is the list's ("1" my customers about to go
 * public, else the shared pool).
 */
public class CustomerPoolListAdapter extends RecyclerView.Adapter<CustomerPoolListAdapter.ViewHolder> {
    private final Context context;
    private final List<CustomerResponse> items;
    /**
     * Compared with "1" on every bind; any other value, including null, gives the pool form of the
     * text.
     */
    private final String type;
    private final ItemChangeListener listener;

    public CustomerPoolListAdapter(Context context, List<CustomerResponse> items, String type, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: with type "1" and remainDays 3, the second text reads 3天后公开; with any other
        // type, getRegTime is shown as is.
        CustomerResponse item = items.get(position);
        holder.phoneText.setText(item.getPhone());
        // My customers about to go public show the days left; the pool shows the sign-up time.
        holder.timeText.setText("1".equals(type) ? item.getRemainDays() + "天后公开" : item.getRegTime());
        // The lambda keeps this bind's position, and a later bind replaces it.
        holder.itemView.setOnClickListener(v -> listener.onSelect(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phoneText;
        final TextView timeText;

        ViewHolder(View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.tv_customer_pool_phone);
            timeText = itemView.findViewById(R.id.tv_customer_pool_time);
        }
    }
}
