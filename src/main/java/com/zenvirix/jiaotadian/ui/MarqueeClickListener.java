/*
 * Opens ChargeActivity when any marquee item is tapped, passing the pay screen's order_id and
 * orderSn in the bundle; position and the TextView are not consulted, so every item opens the same
 * page with the same extras.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvirix.jiaotadian.charge.ChargeActivity;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;

import app.common.ActivityNavigator;

class MarqueeClickListener implements MarqueeView.OnItemClickListener {
    final PayActivity activity;

    MarqueeClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", activity.orderId);
        bundle.putString("orderSn", activity.orderSn);
        ActivityNavigator.startActivity(activity, ChargeActivity.class, bundle);
    }
}
