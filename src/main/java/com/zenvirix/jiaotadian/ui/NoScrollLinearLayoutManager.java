/*
 * Keeps LinearLayoutManager's vertical list layout but reports that it cannot scroll vertically,
 * so RecyclerView neither consumes vertical drags nor performs vertical scrolls for this list.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager whose override of canScrollVertically() always returns false.
 */
class NoScrollLinearLayoutManager extends LinearLayoutManager {
    final NewFootPadVersionActivity activity;

    NoScrollLinearLayoutManager(NewFootPadVersionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
