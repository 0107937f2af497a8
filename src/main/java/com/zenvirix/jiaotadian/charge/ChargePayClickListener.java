/*
 * Click handler on the charge screen that leaves the screen. If an order is attached, it first
 * returns to payment by reopening PayActivity with that order's ids. Either way it finishes
 * ChargeActivity.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.ui.PayActivity;

class ChargePayClickListener implements View.OnClickListener {

    final ChargeActivity activity;

    ChargePayClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both orderId and orderSn must be non-empty to go back to payment. If either is missing,
        // the activity simply closes.
        if (!TextUtils.isEmpty(activity.orderId) && !TextUtils.isEmpty(activity.orderSn)) {
            // Earlier BalanceActivity and PayActivity instances are finished first, so the freshly
            // started PayActivity is the only one left.
            ActivityStack.getInstance().finishActivity(BalanceActivity.class);
            ActivityStack.getInstance().finishActivity(PayActivity.class);

            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("orderSn", activity.orderSn);
            intent.putExtra("order_id", activity.orderId);
            intent.putExtra("payMark", "1");
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
