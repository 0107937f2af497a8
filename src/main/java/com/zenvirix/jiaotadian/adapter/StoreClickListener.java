package com.zenvirix.jiaotadian.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.model.user.GoodsListParser;
import com.zenvirix.jiaotadian.ui.StoreActivity;

/**
 * Opens the store screen for the business id of the row's item.
 */
class StoreClickListener implements View.OnClickListener {
    final StoreAdapter adapter;
    final GoodsListParser store;

    StoreClickListener(StoreAdapter adapter, GoodsListParser store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View p) {
        // The store captured at bind time may be null, because StoreAdapter binds null entries. A
        // click on such a row then does nothing.
        if (store == null) {
            return;
        }
        Intent intent = new Intent(adapter.context, StoreActivity.class);
        intent.putExtra(StoreActivity.BUSINESS_ID_TAG, store.getBusinessId());
        adapter.context.startActivity(intent);
    }
}
