/*
 * Shows the names of a list of GoodsResponse items as single-text RecyclerView rows and reports
 * the tapped position to an ItemChangeListener through onSelect. Item ids and view types are both
 * the adapter position, so a holder is only ever rebound at the position it was created for.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.SimpleTextViewHolder> {
    private Context context;
    private List<GoodsResponse> items;
    private ItemChangeListener listener;

    public GoodsAdapter(Context context, List<GoodsResponse> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so a row's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, final int position) {
        GoodsResponse groupResponse = items.get(position);
        // A null entry leaves the holder untouched, and so does an empty name for the text.
        // Because view types are per position, the holder then still shows what was last bound at
        // this same position.
        if (groupResponse != null) {

            if (!TextUtils.isEmpty(groupResponse.getName())) {
                holder.textView.setText(groupResponse.getName());
            }
            holder.itemView.setOnClickListener(view -> {
                listener.onSelect(position);
            });
        }
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new SimpleTextViewHolder(view);
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    public static class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_goods_name);
        }

    }

}
