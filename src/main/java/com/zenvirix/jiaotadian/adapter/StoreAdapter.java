/*
 * Binds a list of stores into RecyclerView rows showing a logo, a business name and edge dividers.
 * Each row's click goes to a StoreClickListener, which holds this adapter and the bound store.
 * That listener opens the store screen with the store's business id through the adapter's context.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.GoodsListParser;

import app.image.loader.ImageLoader;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {


    Context context;
    public List<GoodsListParser> items;

    public StoreAdapter(Context context, List<GoodsListParser> values) {
        this.context = context;
        // Unlike ConversationAdapter, this adapter keeps a null list as null. getItemCount then
        // reports zero, so no binding happens.
        this.items = values;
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
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_cart_item, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {

        final GoodsListParser store = items.get(position);
        // A null entry skips the logo and name. The dividers and click listener are still set, and
        // the listener ignores clicks for a null store.
        if (store != null) {
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.goods_placeholder, store.getLogo(), holder.image);
            if (!TextUtils.isEmpty(store.getBusinessName())) {
                holder.name.setText(store.getBusinessName());
            } else {
                holder.name.setText("");
            }
        }

        // Only the first row gets the top divider and only the last row gets the bottom one; a
        // single-store list shows both on its one row. For three stores, row 0 gets the top
        // divider, row 2 gets the bottom one and row 1 gets neither.
        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }

        if (position == items.size() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // The store is captured at each bind, so a click uses the entry that was bound to that
        // holder at the time.
        holder.itemView.setOnClickListener(new StoreClickListener(this, store));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private View topDivider;
        private View bottomDivider;

        public StoreViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(com.umeng.umcrash.R.id.image);
            name = (TextView) itemView.findViewById(R.id.title);
            topDivider = itemView.findViewById(R.id.top_divider);
            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }
    }
}
