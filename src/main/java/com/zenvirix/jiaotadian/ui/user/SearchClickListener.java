/*
 * Starts a customer search in CustomerListActivity. Empty or whitespace-only input only shows a
 * prompt toast. Otherwise the keyboard is hidden, and then prepareSearch runs before
 * searchCustomers, in that order.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;

import app.common.DensityUtil;
import app.common.ToastUtils;

class SearchClickListener implements View.OnClickListener {
    final CustomerListActivity activity;

    SearchClickListener(CustomerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            ToastUtils.showToast(activity.context, "请输入搜索内容");
            return;
        }
        DensityUtil.hideKeyboardForView(activity.context, activity.searchEdit);
        activity.prepareSearch();
        activity.searchCustomers();
    }
}
