/*
 * Vertical LinearLayoutManager that turns off vertical scrolling for the RecyclerView using it and
 * keeps a reference to the GoodsSaleListActivity it was created for.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLayoutManager extends LinearLayoutManager {
    final GoodsSaleListActivity activity;

    NoScrollLayoutManager(GoodsSaleListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Always reports that this layout cannot scroll.
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
