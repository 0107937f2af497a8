/*
 * Opens a chat with the purchaser contact for one goods item, unless the signed-in user is that
 * item's purchaser.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

class PurchaserChatClickListener implements View.OnClickListener {
    final PurchaserInfoCallback adapter;
    final CustomerServiceInfo saleMan;

    PurchaserChatClickListener(PurchaserInfoCallback callback, CustomerServiceInfo serviceInfo) {
        this.adapter = callback;
        this.saleMan = serviceInfo;
    }

    @Override
    public void onClick(View v) {
        // The check uses the goods item's purchaser id rather than the contact's id, because after
        // fallback the contact may be the service account.
        if (this.adapter.goods.getPurchaserUserId().equals(UserUtils.getUserId(this.adapter.activity.context))) {
            ToastUtils.showToast(this.adapter.activity.context, "该商品所属采购员是你自己");
        } else {
            this.adapter.activity.openChat(this.saleMan);
        }
    }
}
