/*
 * Opens the price and quantity edit screen for one SKU of the order, unless that SKU allows
 * neither change.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.ui.ModifyPriceNumActivity;

class SkuModifyClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final GoodsSku sku;

    SkuModifyClickListener(OrderDetailActivity activity, GoodsSku sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        // The edit is refused only when both flags are "0"; a single allowed change is enough to
        // open the screen.
        if (this.sku.getCanFreeBuyNum().equals("0") && this.sku.getCanFreePrice().equals("0")) {
            ToastUtils.showToast(this.activity.pageContext, "此规格不能修改数量和单价");
            return;
        }
        Intent intent = new Intent(this.activity.pageContext, ModifyPriceNumActivity.class);
        intent.putExtra("detailSkuModel", this.sku);
        intent.putExtra("order_id", this.activity.orderInfo.getOrderId());
        // Request code 17 marks this edit when its result comes back to the detail screen.
        this.activity.startActivityForResult(intent, 17);
    }
}
