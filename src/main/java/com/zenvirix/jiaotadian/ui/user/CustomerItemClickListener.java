/*
 * Opens the customer detail screen for the tapped row of the customer list.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;

import app.common.ActivityNavigator;

/**
 * 客户列表中 RecyclerView 的点击监听器
 */
class CustomerItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CustomerListCallback owner;

    CustomerItemClickListener(CustomerListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter position indexes owner.activity.customerList directly, so that list must
        // hold the rows in the order the adapter shows them; the id travels under the dialog
        // fragment's key.
        bundle.putString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY, owner.activity.customerList.get(position).getCustomerId());
        ActivityNavigator.startActivity(owner.activity.context, CustomerInfoActivity.class, bundle);
    }
}
