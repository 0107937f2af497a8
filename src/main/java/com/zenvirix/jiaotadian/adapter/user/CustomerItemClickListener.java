/*
 * Click handler for a customer row that opens ChargeRecordActivity for that customer through
 * ActivityNavigator, started from the adapter's context. It passes the customer's search key under
 * "search_key" and "0" under ChargeRecordActivity.IS_SELF_KEY. The customer is captured when the
 * listener is built, so each row needs its own listener.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.os.Bundle;
import android.view.View;

import com.zenvirix.jiaotadian.charge.ChargeRecordActivity;
import com.zenvirix.jiaotadian.model.user.Customer;

import app.common.ActivityNavigator;

class CustomerItemClickListener implements View.OnClickListener {
    final CustomerListAdapter2 adapter;
    final Customer item;

    CustomerItemClickListener(CustomerListAdapter2 adapter, Customer item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("search_key", item.getSearchKey());
        bundle.putString(ChargeRecordActivity.IS_SELF_KEY, "0");
        ActivityNavigator.startActivity(adapter.context, ChargeRecordActivity.class, bundle);
    }
}
