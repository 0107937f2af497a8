/*
 * Fills a RecyclerView with customer rows showing name, title and content, with backgrounds
 * alternating between two colors by position. Every bind attaches a new CustomerItemClickListener
 * built from this adapter and that row's customer. The list passed in is kept as given, not
 * copied, so later changes to it appear only after the caller notifies the adapter.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.Customer;

import java.util.List;

public class CustomerListAdapter2 extends RecyclerView.Adapter<CustomerListAdapter2.ViewHolder> {

    /**
     * Package-private, unlike items, so other classes in this package can read it through the
     * adapter.
     */
    Context context;
    private List<Customer> items;

    public CustomerListAdapter2(Context context, List<Customer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // onBindViewHolder is then never called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Customer customer = items.get(position);
        // Name and content are cleared when empty, so a recycled row does not keep the previous
        // customer's text.
        if (!TextUtils.isEmpty(customer.getName())) {
            holder.nameView.setText(customer.getName());
        } else {
            holder.nameView.setText("");
        }
        // Unlike name and content, the title is passed straight through with no empty check.
        holder.titleView.setText(customer.getTitle());
        if (!TextUtils.isEmpty(customer.getContent())) {
            holder.detailView.setText(customer.getContent());
        } else {
            holder.detailView.setText("");
        }
        // alternate row backgrounds
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_customer_list_adapter2));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        }
        holder.container.setOnClickListener(new CustomerItemClickListener(this, customer));
    }

    @Override
    public CustomerListAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_list_adapter2, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nameView;
        private TextView titleView;
        private TextView detailView;

        public ViewHolder(View v) {
            super(v);
            // The layout ids differ from the field names: nameView is phone_txt, titleView is
            // reg_time_tv and detailView is balance_txt.
            container = v.findViewById(R.id.my_customer_relative);
            titleView = v.findViewById(R.id.reg_time_tv);
            nameView = v.findViewById(R.id.phone_txt);
            detailView = v.findViewById(R.id.balance_txt);
        }
    }
}
