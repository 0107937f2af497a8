/*
 * Display-only adapter over CustomerGiveUpResponse records. Each row joins the salesman's name and
 * phone, shows the update time, and joins the cause with the remark. No click handling is set, and
 * the list is read directly on every bind.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.CustomerGiveUpResponse;

import java.util.List;

/**
 * Who gave the customer up (CustomerGiveUpActivity): the salesman, when, and the cause with its
 * remark.
 */
public class CustomerGiveUpAdapter extends RecyclerView.Adapter<CustomerGiveUpAdapter.ViewHolder> {
    private final Context context;
    private final List<CustomerGiveUpResponse> items;

    public CustomerGiveUpAdapter(Context context, List<CustomerGiveUpResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_give_up, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomerGiveUpResponse item = items.get(position);
        // The two values are joined with a single space, e.g. name "A" and tel "B" show "A B"; a
        // null part is written as the text null by string concatenation.
        holder.salesmanText.setText(item.getSalesmanName() + " " + item.getSalesmanTel());
        holder.timeText.setText(item.getUpdateTime());
        // The same single-space join is applied to cause and remark.
        holder.causeText.setText(item.getAbandonCause() + " " + item.getAbandonRemark());
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView salesmanText;
        final TextView timeText;
        final TextView causeText;

        ViewHolder(View itemView) {
            super(itemView);
            // The ids are looked up once per holder rather than on every bind.
            salesmanText = itemView.findViewById(R.id.tv_give_up_salesman);
            timeText = itemView.findViewById(R.id.tv_give_up_time);
            causeText = itemView.findViewById(R.id.tv_give_up_cause);
        }
    }
}
