/*
 * Display-only adapter over GiftModel items using item_customer_pool rows. Bind puts getPhone in
 * the first text view and getName in the second, and no click handling is set.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.GiftModel;

import java.util.List;

/**
 * Rows of the gift packages sent (DaLiBaoActivity's list): the customer's phone and when it was
 * sent.
 */
public class CustomerPoolAdapter extends RecyclerView.Adapter<CustomerPoolAdapter.ViewHolder> {
    private final Context context;
    private final List<GiftModel> items;

    public CustomerPoolAdapter(Context context, List<GiftModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_customer_pool with CustomerPoolListAdapter, so both depend on the same two
        // view ids.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiftModel item = items.get(position);
        holder.phoneText.setText(item.getPhone());
        // The view named for time is filled from getName.
        holder.timeText.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phoneText;
        final TextView timeText;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById runs once per holder, so each bind only sets text.
            phoneText = itemView.findViewById(R.id.tv_customer_pool_phone);
            timeText = itemView.findViewById(R.id.tv_customer_pool_time);
        }
    }
}
