/*
 * Runs a search from a tapped history row. The row's keyword becomes both searchKeyword and the
 * search box text, the cursor moves to the end, and showSearchResult is called.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SearchHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SearchHistoryHandler handler;

    SearchHistoryItemClickListener(SearchHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        handler.activity.searchKeyword = handler.activity.searchHistory.get(i);
        handler.activity.keyWordsEdit.setText(handler.activity.searchKeyword);
        // A selection at length() puts the cursor after the last character, for example at 4 for a
        // four-letter keyword.
        handler.activity.keyWordsEdit.setSelection(handler.activity.searchKeyword.length());
        handler.activity.showSearchResult();
    }
}
