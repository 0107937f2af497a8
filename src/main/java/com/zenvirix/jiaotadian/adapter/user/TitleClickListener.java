/*
 * Passes the title of the Address captured at bind time, with the owning RecordListAdapter's
 * context, to DensityUtil.copyToClipboard when the title view is tapped.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

import app.common.DensityUtil;
import app.goods.model.Address;

class TitleClickListener implements View.OnClickListener {

    final RecordListAdapter adapter;

    final Address item;

    TitleClickListener(RecordListAdapter adapter, Address item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DensityUtil.copyToClipboard(adapter.context, item.getTitle());
    }
}
