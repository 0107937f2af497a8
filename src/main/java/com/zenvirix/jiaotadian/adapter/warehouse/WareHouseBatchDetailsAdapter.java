/*
 * Shows a list of handle records, one row each with the goods name, count, time and recording
 * user's real name. The constructor keeps the caller's list without copying, so getItemCount and
 * onBindViewHolder read it live and the caller must notify the adapter after changing it. Rows are
 * inflated from the batch-details layout with the shared inflater and bound through ButterKnife in
 * the holder.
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
import com.zenvirix.jiaotadian.goods.HandleRecord;

import java.util.List;

/**
 * 入库单详情,批量入库详情
 */
public class WareHouseBatchDetailsAdapter extends RecyclerView.Adapter<WareHouseBatchDetailsAdapter.ViewHolder> {

    private Context context;//上下文环境
    private LayoutInflater inflater;

    private List<HandleRecord> items;

    public WareHouseBatchDetailsAdapter(Context context, List<HandleRecord> items) {
        this.context = context;
        this.items = items;
        // The inflater is built once here and reused by every onCreateViewHolder call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HandleRecord record = items.get(position);
        holder.tvGoodsName.setText(record.getSkuName());
        holder.tvCount.setText(record.getHandleCount());
        holder.tvTime.setText(record.getHandleTime());
        holder.tvName.setText(record.getUserRealName());


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to it.
        View view = inflater.inflate(R.layout.item_warehouse_batch_details, viewGroup, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //商品名称
        TextView tvGoodsName;
        //入库数量
        TextView tvCount;
        //入库时间
        TextView tvTime;
        //记录人
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
