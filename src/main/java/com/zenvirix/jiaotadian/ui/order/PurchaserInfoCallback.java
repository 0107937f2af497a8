/*
 * Handles the reply to a purchaser contact lookup for one goods item on the order detail screen. A
 * code 100 reply is parsed into target and service contacts, and the chosen contact is given to
 * new chat and call listeners on the two supplied layouts. An empty body, any other code or an
 * error hides the supplied linear layout instead.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.network.HttpCallback;

class PurchaserInfoCallback extends HttpCallback {
    final OrderDetailActivity activity;
    final RelativeLayout chatLayout;
    final Goods goods;
    final RelativeLayout callLayout;
    /**
     * This container is hidden when no usable contact loads; on success its visibility is left
     * unchanged.
     */
    final LinearLayout linearLayout;

    PurchaserInfoCallback(OrderDetailActivity activity, RelativeLayout chatLayout, Goods goods, RelativeLayout relativeLayout,LinearLayout linearLayout) {
        this.activity = activity;
        this.chatLayout = chatLayout;
        this.goods = goods;
        this.callLayout = relativeLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    public void onSuccess(String object) {
        if (!TextUtils.isEmpty(object)) {
            CustomerServiceInfo serviceInfo = new CustomerServiceInfo(object);
            if (serviceInfo.getCode() == 100) {
                serviceInfo.parseUsers();
                CustomerServiceInfo target = serviceInfo.getTarget();
                CustomerServiceInfo service = serviceInfo.getService();
                // Fall back to the service account when no target user is assigned
                if (target == null || TextUtils.isEmpty(target.getUserId()) || target.getUserId().equals("0")) {
                    target = service;
                }
                // Both listeners get this callback, so they can reach the activity and the goods
                // item, and they share one contact object.
                this.chatLayout.setOnClickListener(new PurchaserChatClickListener(this, target));
                this.callLayout.setOnClickListener(new PurchaserCallClickListener(this, target));
                return;
            }
            this.linearLayout.setVisibility(View.GONE);

        } else {
            this.linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int statusCode, String object) {
        this.linearLayout.setVisibility(View.GONE);
    }
}
