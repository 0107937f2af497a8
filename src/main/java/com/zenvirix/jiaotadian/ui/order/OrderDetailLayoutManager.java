/*
 * A LinearLayoutManager that refuses vertical scrolling, so a list using it does not scroll by
 * itself; the stored activity isn't read here.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class OrderDetailLayoutManager extends LinearLayoutManager {
    final OrderDetailActivity activity;
    OrderDetailLayoutManager(OrderDetailActivity a,Context ctx){
        super(ctx);
        activity = a;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
