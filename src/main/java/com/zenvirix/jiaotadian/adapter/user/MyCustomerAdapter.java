/*
 * Display-only adapter over MyCustomerModel. Each bind writes the nick name, the phone and a
 * prefixed balance into item_my_customer's three text views, and no click listener is set.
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

import shared.core.app.model.user.MyCustomerModel;

/**
 * 我的客户 rows: nick name, phone and balance of each customer.
 */
public class MyCustomerAdapter extends RecyclerView.Adapter<MyCustomerAdapter.CustomerHolder> {
    private final Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private final List<MyCustomerModel> customers;

    public MyCustomerAdapter(Context context, List<MyCustomerModel> customers) {
        this.context = context;
        this.customers = customers;
    }

    @Override
    public CustomerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerHolder(LayoutInflater.from(context).inflate(R.layout.item_my_customer, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomerHolder holder, int position) {
        MyCustomerModel item = customers.get(position);
        holder.nameView.setText(item.getNickName());
        holder.phoneView.setText(item.getPhone());
        // The prefix is joined with the balance as given, e.g. a balance of 12.50 shows 余额 12.50,
        // and a null balance shows 余额 null.
        holder.balanceView.setText("余额 " + item.getBalance());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, while a null list throws NullPointerException.
        return customers.size();
    }

    static class CustomerHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView phoneView;
        final TextView balanceView;

        CustomerHolder(View view) {
            super(view);
            // The views are looked up once, when the holder is created.
            nameView = view.findViewById(R.id.tv_customer_name);
            phoneView = view.findViewById(R.id.tv_customer_phone);
            balanceView = view.findViewById(R.id.tv_customer_balance);
        }
    }
}
