/*
 * Applies background results to BalanceMangerActivity's views, with the message code choosing the
 * outcome: 0 shows the loaded balance, 1 hides the balance panel, 2 reports a finished charge or
 * deduction, and 3 reports a failure. In each case the progress dialog is dismissed first. It
 * reads the results from fields on the activity, such as customerInfo and resultData, so those
 * must be set before the message is sent.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class BalanceHandler extends Handler {
    final BalanceMangerActivity activity;

    BalanceHandler(BalanceMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().dismissDialog();
                // The balance panel, method row and confirm button are revealed together, but only
                // when the panel is hidden, as after code 1.
                if (activity.balanceShowRelative.getVisibility() == View.GONE) {
                    activity.balanceShowRelative.setVisibility(View.VISIBLE);
                    activity.operateMethodLinear.setVisibility(View.VISIBLE);
                    activity.confirmTv.setVisibility(View.VISIBLE);
                }
                activity.balanceTv.setText(activity.customerInfo.getBalance());
                break;

            case 1:
                DialogManager.getInstance().dismissDialog();

                activity.balanceShowRelative.setVisibility(View.GONE);
                break;

            case 2:
                DialogManager.getInstance().dismissDialog();

                activity.balanceTv.setText(activity.resultData);
                // An operateType of "1" means a charge and any other value means a deduction; the
                // input is cleared afterwards for the next entry.
                if (activity.operateType.equals("1")) {
                    ToastUtils.showToast(activity.context, "充值成功");
                } else {
                    ToastUtils.showToast(activity.context, "扣款成功");
                }

                activity.editInputMoney.setText("");
                break;

            case 3:
                DialogManager.getInstance().dismissDialog();
                // A failure message may carry its own text in obj; with a null obj a generic
                // failure text is shown.
                if (msg.obj == null) {
                    ToastUtils.showToast(activity.context, "资金处理失败");
                } else {
                    ToastUtils.showToast(activity.context, (String) msg.obj);
                }
                break;

        }
    }
}
