/*
 * Handles the pay-info request: on code 100 it stores the parsed pay info on the activity, sets
 * the load state to SUCCESS and binds the info to the views; other codes and request failures set
 * FAILED.
 */
package com.zenvirix.jiaotadian.ui;

import com.albetia.hhbaseutils.model.LoadState;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.order.OrderPayInfo;

class PayResponseCallback extends HttpCallback {
    final PayActivity activity;

    PayResponseCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        OrderPayInfo result = new OrderPayInfo(response);
        if (result.getCode() == 100) {
            activity.orderPayInfo = result.getPayInfo();
            activity.changeLoadState(LoadState.SUCCESS);
            activity.bindPayInfo();
        } else {
            activity.changeLoadState(LoadState.FAILED);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.changeLoadState(LoadState.FAILED);
    }
}
