/*
 * Binds stock change records to rows of the warehouse logs layout through BaseQuickAdapter, which
 * inflates the layout and calls convert for each item. convert copies the time, sku name, change
 * amount, remark and operating user into five text views. It sets every view on each call, so
 * recycled rows hold no stale text.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.StockChangeRecord;

import java.util.List;

/**
 * 仓库日志adapter
 */
public class WareHouseLogsAdapter extends BaseQuickAdapter<StockChangeRecord, BaseViewHolder> {

    public WareHouseLogsAdapter(List<StockChangeRecord> data) {
        super(R.layout.item_ware_house_logs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockChangeRecord item) {

        helper.setText(R.id.tv_time, item.getAddTime());
        helper.setText(R.id.tv_spec, item.getSkuName());
        helper.setText(R.id.tv_goods_number, item.getChangeNum());
        helper.setText(R.id.tv_reason, item.getRemark());
        helper.setText(R.id.tv_handler, item.getOptionUser());

    }
}
