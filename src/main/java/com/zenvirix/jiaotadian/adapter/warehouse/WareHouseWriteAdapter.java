/*
 * Lists PlantOperationLog records in a RecyclerView. Each row shows the record's time, write
 * record, remark and status, and embeds a nested WarehouseExpandableAdapter built from the
 * record's goods list. A tap on a nested child reaches the RecordActionListener together with its
 * parent record. The ViewHolder gets its fields through ButterKnife's binding class.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

import java.util.List;

public class WareHouseWriteAdapter extends RecyclerView.Adapter<WareHouseWriteAdapter.ViewHolder> {
    /**
     * Optional: it is checked at click time, so it can be set before or after rows are bound.
     */
    private RecordActionListener listener;
    private List<PlantOperationLog> records;
    private Context context;

    public interface RecordActionListener {
        void onRecordAction(PlantOperationLog record, OrderGoods goods, StockRecord stockRecord);
    }

    public WareHouseWriteAdapter(Context context, List<PlantOperationLog> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final PlantOperationLog record = records.get(position);

        // The operate time fills two views, this one and tvTime below.
        viewHolder.tvTimer.setText(record.getOperateTime());

        viewHolder.tvWriteRecord.setText(record.getWriteRecord());
        viewHolder.tvRemark.setText(record.getRemark());

        viewHolder.tvTime.setText(record.getOperateTime());
        viewHolder.tvStatusView.setText(record.getStatusName());
        // The status color is the same for every status. Only the text changes.
        viewHolder.tvStatusView.setTextColor(context.getResources().getColor(R.color.color_ware_house_lack_goods_adapter));

        // 组信息
        final List<OrderGoods> groups = record.getGoodsList();

        // 设置子信息
        WarehouseExpandableAdapter adapter;
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // record's goods. RECORD_WRITE tells it which record type it is showing.
        adapter = new WarehouseExpandableAdapter(context, groups, WarehouseExpandableAdapter.RecordType.RECORD_WRITE.getValue());

        viewHolder.myExpandableListView.setAdapter(adapter);

        // 设置子项点击监听
        adapter.setChildListener(new WarehouseExpandableAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(OrderGoods goods, StockRecord stockRecord) {
                // The record is the final local captured at bind time, so the callback reports the
                // record this row showed when it was bound.
                if (listener != null) {
                    listener.onRecordAction(record, goods, stockRecord);
                }
            }
        });

        // 点击整项不做处理
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            // Tapping the row itself does nothing, while clicks inside the nested list are still
            // delivered.
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ware_house_write_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setListener(RecordActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTimer;
        TextView tvStatusView;
        MyExpandableListView myExpandableListView;
        TextView tvWriteRecord;
        TextView tvRemark;
        TextView tvLookRecord;
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            // Fills the fields above through WareHouseWriteAdapter$ViewHolder_ViewBinding, which
            // throws if any id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
