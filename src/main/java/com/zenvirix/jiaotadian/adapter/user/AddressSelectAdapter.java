/*
 * RecyclerView adapter over a caller-owned list of Address. onCreateViewHolder inflates
 * item_select_address, the holder finds the three text views once, and onBindViewHolder fills them
 * and sets a click lambda. The list is kept by reference, so whoever changes it must call a notify
 * method for rows to update.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

import java.util.List;

import app.goods.model.Address;

/**
 * Rows of the address chooser on the confirm order screen: consignee, phone and address; a tap
 * hands the row's position to the listener.
 */
public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.ViewHolder> {

    public interface OnAddressClickListener {
        void onAddressClick(int position);
    }

    private final List<Address> addresses;
    private final Context context;
    private final OnAddressClickListener listener;

    public AddressSelectAdapter(List<Address> addresses, Context context, OnAddressClickListener listener) {
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, and passing parent still
        // lets the row's layout params from XML apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Address address = addresses.get(position);
        holder.nameText.setText(address.getName());
        holder.phoneText.setText(address.getPhone());
        holder.addressText.setText(address.getDetail());
        // The lambda captures the position given to this bind, and each bind replaces the row's
        // previous listener.
        holder.itemView.setOnClickListener(v -> listener.onAddressClick(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return addresses == null ? 0 : addresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView phoneText;
        final TextView addressText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone);
            addressText = itemView.findViewById(R.id.tv_address);
        }
    }
}
