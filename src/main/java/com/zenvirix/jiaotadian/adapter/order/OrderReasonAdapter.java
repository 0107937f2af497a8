/*
 * Lists OrderReason entries as selectable rows, each showing its text and a selected or unselected
 * marker taken from the entry's flag. Tapping a row sends its position to the ItemChangeListener
 * through ItemPositionClickListener. The adapter never changes the flags itself, so a row shows a
 * new state only after the flag in the list changes and the row is bound again.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.OrderReason;

import java.util.List;

public class OrderReasonAdapter extends RecyclerView.Adapter<OrderReasonAdapter.ItemViewHolder> {

    public Context context;
    private List<OrderReason> items;
    /**
     * Package-private so that ItemPositionClickListener can reach it when a row is tapped.
     */
    ItemChangeListener listener;

    public OrderReasonAdapter(Context context, List<OrderReason> beans, ItemChangeListener listener) {
        this.context = context;
        this.items = beans;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        OrderReason bean = items.get(position);
        // Empty or null text is written as "", so a reused holder does not keep the previous row's
        // text.
        if (!TextUtils.isEmpty(bean.getItemText())) {
            holder.title.setText(bean.getItemText());
        } else {
            holder.title.setText("");
        }

        // A true flag picks common_select_yes and a false flag picks common_select_no. The
        // drawable is set as the view's background, not as its image source.
        if (bean.isFlag()) {
            holder.image.setBackgroundResource(R.drawable.common_select_yes);
        } else {
            holder.image.setBackgroundResource(R.drawable.common_select_no);
        }
        // The position is captured at bind time, and each bind replaces the previous listener.
        holder.container.setOnClickListener(new ItemPositionClickListener(this,position));
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_select_shop, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view, context);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // As with getItemId, each position is its own view type, so a holder is reused only for
        // the same position.
        return position;
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ImageView image;
        TextView title;

        public ItemViewHolder(View v, Context context) {
            super(v);
            container = v.findViewById(R.id.container);
            // The marker image uses the city_image id from the item_activity_select_shop layout.
            image = v.findViewById(R.id.city_image);
            title = v.findViewById(R.id.title);
        }
    }
}
