/*
 * Attached to a search field, it sends the IME search action to SearchNewActivity.doSearch and
 * leaves every other editor action alone.
 */
package com.zenvirix.module.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 监听搜索动作: the keyboard's search key runs the page's search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchNewActivity activity;

    SearchEditorActionListener(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action as consumed. Other actions, such as done or next, return
        // false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
            return true;
        }
        return false;
    }
}
