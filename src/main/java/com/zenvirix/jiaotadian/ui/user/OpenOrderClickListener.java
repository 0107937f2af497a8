/*
 * Opens OrderDetailActivity for the activity's orderId when clicked. It also sets RESULT_OK on the
 * payment-success activity, which its caller receives when that activity finishes.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;

class OpenOrderClickListener
implements View.OnClickListener {
    final PaySuccessActivity activity;

    OpenOrderClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, OrderDetailActivity.class);
        // orderId is read at click time, so it must be set on the activity before this view can be
        // clicked.
        intent.putExtra("orderId", this.activity.orderId);
        this.activity.startActivity(intent);
        // Unlike the dialog confirm path, this screen stays open.
        this.activity.setResult(Activity.RESULT_OK);
    }
}
