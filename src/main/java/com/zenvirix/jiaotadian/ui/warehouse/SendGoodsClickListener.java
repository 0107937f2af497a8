/*
 * ButterKnife's DebouncingOnClickListener drops clicks that come too close together and passes the
 * rest to doClick, which hands the view to the activity's onClick.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendGoodsClickListener extends DebouncingOnClickListener {
    final SendGoodsRecordPushActivity_ViewBinding binding;

    final SendGoodsRecordPushActivity activity;

    SendGoodsClickListener(SendGoodsRecordPushActivity_ViewBinding binding, SendGoodsRecordPushActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
