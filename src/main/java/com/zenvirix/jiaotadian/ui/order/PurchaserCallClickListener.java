/*
 * Dials the purchaser contact for one goods item. PurchaserInfoCallback builds it once that
 * contact is loaded.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

class PurchaserCallClickListener implements View.OnClickListener {
    final PurchaserInfoCallback adapter;
    final CustomerServiceInfo saleMan;

    PurchaserCallClickListener(PurchaserInfoCallback callback, CustomerServiceInfo serviceInfo) {
        this.adapter = callback;
        this.saleMan = serviceInfo;
    }

    @Override
    public void onClick(View v) {
        // The empty-number check comes before the self check, so when both apply, the empty-number
        // message is shown. The self check compares the goods item's purchaser id with the
        // signed-in user.
        if (TextUtils.isEmpty(this.saleMan.getPhone())) {
            ToastUtils.showToast(this.adapter.activity.context, "号码为空");
        } else if (this.adapter.goods.getPurchaserUserId().equals(UserUtils.getUserId(this.adapter.activity.context))) {
            ToastUtils.showToast(this.adapter.activity.context, "该商品所属采购员是你自己");
        } else {
            this.adapter.activity.callPhone(this.saleMan.getPhone());
        }
    }
}
