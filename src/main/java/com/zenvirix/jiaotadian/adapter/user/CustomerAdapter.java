/*
 * Adapter for a customer list whose rows are single TextViews showing the phone; clicks report the
 * bound position through OnItemSelectedListener. The list and listener are stored as given and
 * read on every bind and click.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.bean.CustomerBean;

import java.util.List;

/**
 * Customer rows of the share-phone dialog's lists: each row shows the customer's phone, and a tap
 * hands the row's position to the listener.
 */
public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private final List<CustomerBean> customers;
    private final OnItemSelectedListener listener;

    public CustomerAdapter(Context context, List<CustomerBean> customers, OnItemSelectedListener listener) {
        this.context = context;
        this.customers = customers;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.phoneText.setText(customers.get(position).getPhone());
        // Each bind swaps in a new lambda for that row's position.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return customers == null ? 0 : customers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phoneText;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires item_share_customer's root to be a TextView; any other root throws
            // ClassCastException when the holder is created.
            phoneText = (TextView) itemView;
        }
    }
}
