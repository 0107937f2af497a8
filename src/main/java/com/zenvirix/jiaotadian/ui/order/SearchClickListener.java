/*
 * Applies the trimmed text from the activity's search box as the keyword on every order list
 * fragment passed in. If the box is empty or only spaces, a prompt toast is shown and no fragment
 * is touched.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;

import app.common.ToastUtils;

import java.util.List;

class SearchClickListener implements View.OnClickListener {
    final StoreOrderActivity activity;
    final List searchTargets;

    SearchClickListener(StoreOrderActivity activity, List searchTargets) {
        this.activity = activity;
        this.searchTargets = searchTargets;
    }

    @Override
    public void onClick(View view) {

        if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            ToastUtils.showToast(activity, "请输入搜索内容");
        }else {
            // Each target is cast to OrderListFragment, so the list must hold only that type.
            for (int i = 0; i < searchTargets.size(); i++) {
                ((OrderListFragment)searchTargets.get(i)).setSearchKeyword(activity.searchEdit.getText().toString().trim());
            }
        }
    }
}
