/*
 * Fills a RecyclerView list from a List<BrandItem>, inflating layout_brand_list_adapter rows and
 * giving each a title and a value text. Clicking a row reports its index to the ItemChangeListener
 * passed in, so the caller decides what selecting it means.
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
import com.zenvirix.jiaotadian.model.user.BrandItem;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {
    private ItemChangeListener listener;
    private List<BrandItem> items;
    private Context context;

    public BrandListAdapter(Context context, List<BrandItem> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        BrandItem item = items.get(position);

        // Both texts come from string literals, so each row shows the same pair.
        holder.titleView.setText("品牌");
        holder.valueView.setText("丰田");
        // The lambda captures the position given at bind time, so onSelect receives the index from
        // the row's last bind.
        holder.itemView.setOnClickListener(view -> listener.onSelect(position));
    }

    @Override
    public int getItemCount() {
        // items must not be null; an empty list gives zero rows.
        return items.size();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_brand_list_adapter, parent, false);
        return new BrandViewHolder(view);
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView valueView;
        View topLine;
        View bottomLine;

        /**
         * Looks up the two text views and the two divider views once per inflated row;
         * onBindViewHolder sets only the texts.
         */
        public BrandViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            valueView = view.findViewById(R.id.value_tv);
            topLine = view.findViewById(R.id.divider_small);
            bottomLine = view.findViewById(R.id.divider_big);

        }

    }
}
