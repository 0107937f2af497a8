/*
 * Adapter over BusinessListResponse.Business entries. Bind loads the logo through ImageLoader,
 * fills the name and category, builds an area from province and city, and sets a click lambda. The
 * click reads the holder's adapter position when tapped, rather than capturing the position at
 * bind time.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.BusinessListResponse;

import java.util.List;

import app.image.loader.ImageLoader;

/**
 * 店铺列表: logo, name, category and area of each store; a tap reports the row position.
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {

    public interface OnStoreClickListener {
        void onStoreClick(int position);
    }

    private final Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private final List<BusinessListResponse.Business> stores;
    private final OnStoreClickListener listener;

    public StoreListAdapter(Context context, List<BusinessListResponse.Business> stores, OnStoreClickListener listener) {
        this.context = context;
        this.stores = stores;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        BusinessListResponse.Business store = stores.get(position);
        // Runs on every bind, so a recycled row gets this store's logo; goods_placeholder is
        // passed in as the placeholder resource.
        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.goods_placeholder, store.getBusinessLogo(), holder.logo);
        holder.name.setText(store.getBusinessName());
        holder.category.setText(store.getCategoryName());
        // The parts are joined with no separator, e.g. province P and city C show PC; a null part
        // appears as null.
        holder.area.setText(store.getProvinceName() + store.getCityName());
        // getAdapterPosition is read at tap time, so it follows moves. It is
        // RecyclerView.NO_POSITION (-1) if the row was removed or a layout is pending, and that
        // value is passed to the listener as is.
        holder.itemView.setOnClickListener(v -> listener.onStoreClick(holder.getAdapterPosition()));
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView category;
        final TextView area;

        StoreViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_store_list_logo);
            name = itemView.findViewById(R.id.tv_store_list_name);
            category = itemView.findViewById(R.id.tv_store_list_category);
            area = itemView.findViewById(R.id.tv_store_list_area);
        }
    }
}
