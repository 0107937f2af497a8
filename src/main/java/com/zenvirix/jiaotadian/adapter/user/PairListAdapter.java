/*
 * Shows customer add records as two-column rows of mobile number and add time, with alternating
 * background colors. It handles no clicks. The list is kept as given and read directly in
 * getItemCount, so it must not be null.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CustomerAddRecord;

import java.util.List;

public class PairListAdapter extends RecyclerView.Adapter<PairListAdapter.PairViewHolder> {
    private Context context;
    private List<CustomerAddRecord> items;

    public PairListAdapter(Context context, List<CustomerAddRecord> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public PairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_key_value, parent, false);
        return new PairViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PairViewHolder holder, int position) {
        CustomerAddRecord data = items.get(position);
        holder.nameText.setText(data.getCustomerMobile());
        holder.valueText.setText(data.getAddTime());
        // Even positions get the gray background and odd ones white, so rows 0, 1 and 2 read gray,
        // white, gray. Both branches set a color, so a reused holder never keeps the color of the
        // row it showed before.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.gray_random_01));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PairViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameText;
        TextView valueText;

        public PairViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_key);
            valueText = itemView.findViewById(R.id.tv_value);
            container = itemView.findViewById(R.id.item_relative);
        }
    }
}
