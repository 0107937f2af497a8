/*
 * Shows balance change records in a RecyclerView: type name, time, remark and a signed, colored
 * amount. Clicking a row hands this adapter and the row's RecordItem to ChargeRecordClickListener.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.RecordItem;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder>   {
    private List<RecordItem> records;
    Context context;
    public RecordAdapter(Context context, List<RecordItem> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        if (records==null)return 0;
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        RecordItem item = records.get(position);
        holder.titleView.setText(item.getChangeTypeName());
        holder.timeView.setText(item.getChangeTime());
        // This plain amount is replaced below by the signed one.
        holder.amountView.setText(item.getChangeMoney());
        holder.remarkView.setText(item.getChangeRemark());
        // The listener gets the item object rather than the index, so it acts on the record bound
        // at that time.
        holder.itemView.setOnClickListener(new ChargeRecordClickListener(this, item));
        // inout "1" is shown as an income, everything else as an expense
        if (!TextUtils.isEmpty(item.getInOut()) && item.getInOut().equals("1")) {
            // A change money of 20.00 with inOut "1" shows +20.00 in this color. An empty or null
            // inOut falls to the else branch and shows -20.00.
            holder.amountView.setTextColor(context.getResources().getColor(R.color.color_record_adapter));
            holder.amountView.setText("+"+item.getChangeMoney());
        } else {
            holder.amountView.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            holder.amountView.setText("-"+item.getChangeMoney());
        }

    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_record_adapter,parent,false);
        return new RecordViewHolder(view, context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared across rows.
        return position;
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder  {
        private TextView amountView;
        private TextView remarkView;
        private TextView timeView;
        private TextView titleView;

        /**
         * The remark is shown in balance_tv.
         */
        public RecordViewHolder(View view, Context context) {
            super(view);
            amountView = view.findViewById(R.id.amount_tv);
            titleView = view.findViewById(R.id.type_tv);
            timeView = view.findViewById(R.id.time_tv);
            remarkView = view.findViewById(R.id.balance_tv);
        }


    }

}
