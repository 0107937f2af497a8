/*
 * Shows customers as table rows with nickname, mobile phone, total order count and total paid
 * amount in four columns. Binding reads the customer at the position, fills each column or clears
 * it, and alternates two background colours by position parity. It then attaches a
 * CustomerClickListener carrying that customer. Every row uses the same layout, and its views are
 * looked up once per holder.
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

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextListViewHolder> {
    Context context;
    private List<Customer> items;

    int viewType = 1;

    public TextListAdapter(Context context, List<Customer> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public void onBindViewHolder(TextListViewHolder holder, final int position) {

        Customer customer = items.get(position);

        // Empty fields are cleared, so a recycled row never shows the previous customer's text.
        if (!TextUtils.isEmpty(customer.getNickName())) {
            holder.tvFirst.setText(customer.getNickName());
        } else {
            holder.tvFirst.setText("");
        }
        if (!TextUtils.isEmpty(customer.getMobilePhone())) {
            holder.tvSecond.setText(customer.getMobilePhone());
        } else {
            holder.tvSecond.setText("");
        }
        // The order count and paid amount are set as the strings the model gives, so they appear
        // without any formatting.
        if (!TextUtils.isEmpty(customer.getTotalOrderCount())) {
            holder.tvThird.setText(customer.getTotalOrderCount());
        } else {
            holder.tvThird.setText("");
        }
        if (!TextUtils.isEmpty(customer.getTotalPayMoney())) {
            holder.tvFourth.setText(customer.getTotalPayMoney());
        } else {
            holder.tvFourth.setText("");
        }

        // Even positions use bg_item_grey_1 and odd ones bg_pager, so rows 0, 2 and 4 share one
        // colour and rows 1, 3 and 5 the other. The colour is set on every bind because holders
        // are reused.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_item_grey_1));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_pager));
        }

        // The listener is given the bound customer object itself rather than its position.
        holder.container.setOnClickListener(new CustomerClickListener(this, customer));
    }

    @Override
    public TextListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_unbind_list_common, viewGroup, false);
        return new TextListViewHolder(view);
    }

    /**
     * Looks up the container and the four text columns once per inflated row.
     */
    public static class TextListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView tvFirst, tvSecond, tvThird, tvFourth;

        public TextListViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ll_item_unbind_common_container);
            tvFirst = itemView.findViewById(R.id.tv_item_un_bind_common_one);
            tvSecond = (TextView) itemView.findViewById(R.id.tv_item_un_bind_common_two);
            tvThird = (TextView) itemView.findViewById(R.id.tv_item_un_bind_common_three);
            tvFourth = (TextView) itemView.findViewById(R.id.tv_item_un_bind_common_four);

        }

    }

}
