/*
 * Opens the detail screen for one charge record when its row is tapped. The record captured at
 * construction is put into a Bundle as a Serializable under ChargeRecordDetailActivity.BEAN_KEY.
 * That Bundle is handed to ActivityNavigator with the owning RecordAdapter's context.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;
import com.zenvirix.jiaotadian.charge.ChargeRecordDetailActivity;
import com.zenvirix.jiaotadian.model.user.RecordItem;

class ChargeRecordClickListener implements View.OnClickListener {

    final RecordAdapter outer;

    final RecordItem item;

    ChargeRecordClickListener(RecordAdapter outer, RecordItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChargeRecordDetailActivity.BEAN_KEY, item);
        ActivityNavigator.start(outer.context, ChargeRecordDetailActivity.class, bundle);
    }
}
