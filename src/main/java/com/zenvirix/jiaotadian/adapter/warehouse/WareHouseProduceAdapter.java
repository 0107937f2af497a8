/*
 * Lists in-production operation logs, each row showing time, status, recorder, an optional remark
 * and an expandable list of the goods being produced. onBindViewHolder fills the row from its
 * PlantOperationLog and hides the transport and receive-confirm views. It then uses the current
 * user's plant type and the log status to choose which menu buttons appear. The goods list gets a
 * new WarehouseExpandableAdapter in produce-record mode that also receives the log. Row taps, the
 * cancel and produce-finished buttons and record taps all go to the ProduceListener from
 * setListener, which is read only when a click happens.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

import java.util.List;

/**
 * 仓库-生产中
 */
public class WareHouseProduceAdapter extends RecyclerView.Adapter<WareHouseProduceAdapter.ViewHolder> {

    private Context context;//上下文环境
    private List<PlantOperationLog> items;//数据集合
    private ProduceListener listener;//点击事件监听

    /**
     * The caller's list is kept as is; item count and binding read it directly.
     */
    public WareHouseProduceAdapter(Context context, List<PlantOperationLog> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PlantOperationLog log = items.get(position);

        holder.tvTimer.setText(log.getUpdateTimeView());
        holder.tvStatusView.setText(log.getStatusView());
        holder.tvWriteRecord.setText(log.getUserRealname());

        // Null and empty remarks hide the remark block; any other text shows it, so a recycled row
        // switches correctly either way.
        if (TextUtils.isEmpty(log.getRemark())) {
            //没有备注
            holder.linearRemark.setVisibility(View.GONE);
        } else {
            //有备注
            holder.linearRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(log.getRemark());
        }

        // The transport block and receive-confirm button are hidden on every bind; no path in this
        // adapter shows them.
        holder.linearTvTransport.setVisibility(View.GONE);
        holder.tvReceiverMsg.setVisibility(View.GONE);

        PlantUserInfo plantUserInfo = UserUtils.getPlantInfo(context);
        // Users whose plant type equals the warehouse stage never see the menu or divider,
        // regardless of status.
        if (LogisticsStage.WAREHOUSE.getValue().equals(plantUserInfo.getPlantType())) {
            //仓库没有操作权限
            holder.linearMenu.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
        } else {
            int status = log.getStatus();
            // Status 0 shows cancel and produce-finished with red text, 1 shows only cancel with
            // red text, and 2 hides the menu and uses the finished color. Any other value hides
            // the menu and sets no color.
            switch (status) {
                case 0:
                    holder.linearMenu.setVisibility(View.VISIBLE);
                    holder.vDivider.setVisibility(View.VISIBLE);
                    holder.tvCancelMsg.setVisibility(View.VISIBLE);
                    holder.tvProduceFinish.setVisibility(View.VISIBLE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
                case 1:
                    holder.linearMenu.setVisibility(View.VISIBLE);
                    holder.vDivider.setVisibility(View.VISIBLE);
                    holder.tvCancelMsg.setVisibility(View.VISIBLE);
                    holder.tvProduceFinish.setVisibility(View.GONE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
                case 2:
                    holder.linearMenu.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.color_ware_house_lack_goods_adapter));
                    break;
                default:
                    holder.linearMenu.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                    break;
            }
        }

        List<OrderGoods> list = log.getGoodsList();
        // Unlike the lack-goods list, this expandable adapter is also given the log. A new one is
        // made per bind so the nested list matches this row.
        WarehouseExpandableAdapter adapter = new WarehouseExpandableAdapter(context, list, WarehouseExpandableAdapter.RecordType.RECORD_PRODUCE.getValue(), log);

        //取消订单按钮点击事件
        holder.tvCancelMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelMsgClick(log);
            }
        });
        //生产完成按钮点击事件
        holder.tvProduceFinish.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProduceFinishClick(log);
            }
        });

        holder.myExpandableListView.setAdapter(adapter);
        //是否自动伸展
        if (log.isSelected()) {
            for (int i = 0; i < list.size(); i++) {
                holder.myExpandableListView.expandGroup(i);//伸展第i组
            }
        }
        // Taps on a nested stock record are forwarded together with this row's log and the goods
        // entry they belong to.
        adapter.setChildListener((orderGoods, stockRecord) -> {
            if (listener != null) {
                listener.onRecordClick(log, orderGoods, stockRecord);
            }
        });


        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(log);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warehouse_produce, viewGroup, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        //时间
        TextView tvTimer;
        //状态
        TextView tvStatusView;
        //条目可展开的数据
        MyExpandableListView myExpandableListView;

        //记录人
        TextView tvWriteRecord;
        LinearLayout linearTvTransport;
        TextView tvTransport;

        //备注
        TextView tvRemark;

        //底部菜单按钮
        LinearLayout linearMenu;
        //取消订单
        TextView tvCancelMsg;
        //生产完成
        TextView tvProduceFinish;
        //接收确认
        TextView tvReceiverMsg;

        //分割线
        View vDivider;
        //备注linear
        LinearLayout linearRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setListener(ProduceListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for an in-production row; each one is handed the log of the touched row.
     */
    public interface ProduceListener {
        /**
         * 条目点击
         */
        void onItemClick(PlantOperationLog log);

        /**
         * 具体某一条记录点击
         * <p>
         * 展开的单个商品的某一条记录
         */
        void onRecordClick(PlantOperationLog log, OrderGoods orderGoods, StockRecord record);


        /**
         * 生产完成 按钮点击事件
         */
        void onProduceFinishClick(PlantOperationLog log);

        /**
         * 取消订单 按钮点击事件
         */
        void onCancelMsgClick(PlantOperationLog log);

    }

}
