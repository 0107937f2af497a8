/*
 * Click handler for the back button on the recharge success screen. It finishes the charge,
 * balance, payment and shop-cart activities. If the success screen holds both order ids, it
 * reopens payment for that order. It then always closes the success screen.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;

class ChargeSuccessPayClickListener implements View.OnClickListener{

    final ChargeSuccessActivity activity;

    ChargeSuccessPayClickListener(ChargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // These four activities are finished before any new PayActivity starts, so only one
        // PayActivity remains afterwards.
        ActivityStack.getInstance().finishActivity(ChargeActivity.class);
        ActivityStack.getInstance().finishActivity(BalanceActivity.class);
        ActivityStack.getInstance().finishActivity(PayActivity.class);
        ActivityStack.getInstance().finishActivity(ShopCartIndexActivity01.class);
        // With an empty orderId or orderSn, nothing new is started and the user simply leaves the
        // success screen.
        if (!TextUtils.isEmpty(activity.orderId) && !TextUtils.isEmpty(activity.orderSn)) {

            Intent intent = new Intent(activity.context, PayActivity.class);
            intent.putExtra("orderSn", activity.orderSn);
            intent.putExtra("order_id", activity.orderId);
            intent.putExtra("payMark", "1");
            intent.putExtra("type", 1);
            // The extras match those used by ChargePayClickListener and the success screen's pay
            // button.
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
