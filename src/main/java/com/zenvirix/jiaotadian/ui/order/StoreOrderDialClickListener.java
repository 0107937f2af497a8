/*
 * On click, opens the dialer with the service contact's phone from serviceInfoSecond. The checks
 * run in order: first a toast when the consignee phone on orderDetail is empty, then another when
 * the contact's user id is "0" or the signed-in user's own id. The number is dialled only when
 * neither check applies.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

class StoreOrderDialClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;

    StoreOrderDialClickListener(StoreOrderDetailActivity a){activity=a;}

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.orderDetail.getConsigneePhone())) {
            ToastUtils.showToast(activity.context, "\u53f7\u7801\u4e3a\u7a7a");
        } else if (activity.serviceInfoSecond.getUserId().equals("0") || activity.serviceInfoSecond.getUserId().equals(UserUtils.getUserId(activity.context))) {
            ToastUtils.showToast(activity.context, "\u4e0d\u80fd\u8054\u7cfb\u81ea\u5df1");
        } else {
            // ACTION_DIAL only fills the number into the dialer and places no call on its own, so
            // no call permission is needed.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.serviceInfoSecond.getPhone()));
            // With FLAG_ACTIVITY_NEW_TASK the dialer can be started through activity.context rather
            // than directly on the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        }
    }
}
