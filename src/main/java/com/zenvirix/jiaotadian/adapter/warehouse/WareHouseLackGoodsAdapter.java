/*
 * Lists out-of-stock operation logs, each row showing time, status, recorder, an optional remark
 * and an expandable list of the affected goods. onBindViewHolder fills a row from its
 * PlantOperationLog and uses the current user's plant type and the log status to decide whether
 * the action menu shows. It also builds a fresh WarehouseExpandableAdapter in lack-record mode for
 * the goods. Row taps, the cancel and change-remark buttons, and taps on a goods record all
 * forward to the LackGoodsListener from setListener, which is read at click time.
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
 * 仓库-缺货adapter
 */
public class WareHouseLackGoodsAdapter extends RecyclerView.Adapter<WareHouseLackGoodsAdapter.ViewHolder> {

    private Context context;//上下文环境

    private List<PlantOperationLog> items;//数据集合

    private LackGoodsListener listener;//点击事件监听


    /**
     * Stores the caller's list directly; later changes to it show only after the adapter is
     * notified.
     */
    public WareHouseLackGoodsAdapter(Context context, List<PlantOperationLog> items) {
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

        // Empty and null remarks both hide the remark block, and since the else branch makes it
        // visible again, recycled rows get the right state.
        if (TextUtils.isEmpty(log.getRemark())) {
            //没有备注
            holder.linearRemark.setVisibility(View.GONE);
        } else {
            //有备注
            holder.linearRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(log.getRemark());
        }

        // Red status text and a visible cancel button are set first as defaults, so every path
        // below starts from the same row state.
        holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.text_red));
        holder.tvCancelMsg.setVisibility(View.VISIBLE);
        // Plant info is read on every bind; when the plant type equals the production stage, the
        // menu and divider are hidden whatever the status.
        PlantUserInfo plantUserInfo = UserUtils.getPlantInfo(context);
        if (LogisticsStage.PRODUCTION.getValue().equals(plantUserInfo.getPlantType())) {
            //种植园没有操作权限
            holder.linearMenu.setVisibility(View.GONE);
            holder.vDivider.setVisibility(View.GONE);
        } else {
            int status = log.getStatus();
            // Status 0 shows the menu with red status text, 1 hides it and uses the lack-goods
            // color, and any other value hides it with red text.
            switch (status) {
                case 0:
                    holder.linearMenu.setVisibility(View.VISIBLE);
                    holder.vDivider.setVisibility(View.VISIBLE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
                case 1:
                    holder.linearMenu.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.color_ware_house_lack_goods_adapter));
                    break;
                default:
                    holder.linearMenu.setVisibility(View.GONE);
                    holder.vDivider.setVisibility(View.GONE);
                    holder.tvStatusView.setTextColor(context.getResources().getColor(R.color.text_red));
                    break;
            }
        }

        //按钮点击事件
        holder.tvCancelMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelMsgClick(log);
            }
        });
        holder.tvChangeMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChangeMsgClick(log);
            }
        });


        // A new expandable adapter in lack-record mode is created on each bind, so the nested list
        // always reflects this log's goods.
        List<OrderGoods> list = log.getGoodsList();
        WarehouseExpandableAdapter adapter = new WarehouseExpandableAdapter(context, list, WarehouseExpandableAdapter.RecordType.RECORD_LACK.getValue());
        holder.myExpandableListView.setAdapter(adapter);
        //是否自动伸展
        if (log.isSelected()) {
            for (int i = 0; i < list.size(); i++) {
                holder.myExpandableListView.expandGroup(i);//伸展第i组
            }
        }
        // The child callback adds the row's log to the goods and stock record picked in the nested
        // list before passing all three on.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_warehouse_lack_goods, viewGroup, false);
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
        //备注
        TextView tvRemark;

        //底部菜单按钮
        LinearLayout linearMenu;
        //取消缺货
        TextView tvCancelMsg;
        //修改备注
        TextView tvChangeMsg;


        //分割线
        View vDivider;
        //备注linear
        LinearLayout linearRemark;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a lack-goods row; each one receives the log of the row that was touched.
     */
    public interface LackGoodsListener {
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
         * 修改备注 按钮点击事件
         */
        void onChangeMsgClick(PlantOperationLog log);

        /**
         * 取消缺货
         */
        void onCancelMsgClick(PlantOperationLog log);

    }

    public void setListener(LackGoodsListener listener) {
        this.listener = listener;
    }
}
