/*
 * Turns a tap on a child view inside a history row into deleteHistoryItem with that row's
 * position. It reaches the activity through the handler that registered this listener.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

class SearchHistoryChildClickListener extends OnItemChildClickListener {
    final SearchHistoryHandler handler;

    SearchHistoryChildClickListener(SearchHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        handler.activity.deleteHistoryItem(i);
    }
}
