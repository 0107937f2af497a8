/*
 * Opens the customer info screen when a customer row is tapped. It passes the customer's user id,
 * the nickname and the owning adapter's viewType, as a platform id, in a Bundle.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.model.user.Customer;
import com.zenvirix.jiaotadian.ui.user.CustomerInfoActivity;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;

import app.common.ActivityNavigator;

class CustomerClickListener implements View.OnClickListener {
    final TextListAdapter adapter;
    final Customer customer;

    CustomerClickListener(TextListAdapter adapter, Customer customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View view) {
        // The adapter's viewType and context are read when the tap happens, not when this listener
        // is built, so they reflect the adapter's state at click time.
        Bundle bundle = new Bundle();
        bundle.putString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY, customer.getUserId());
        bundle.putString("nick_name", customer.getNickName());
        bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, adapter.viewType);
        ActivityNavigator.startActivity(adapter.context, CustomerInfoActivity.class, bundle);
    }
}
