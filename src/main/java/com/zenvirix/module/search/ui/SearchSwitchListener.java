/*
 * Keyboard listener that toggles the first two children of activity.framelayout. Showing the
 * keyboard reveals child 1 and hides child 0, but only once searchData exists; hiding the keyboard
 * always restores child 0 and hides child 1.
 */
package com.zenvirix.module.search.ui;

import android.view.View;

import app.common.KeyboardWatcher;

class SearchSwitchListener implements KeyboardWatcher.OnKeyboardChangeListener {
    final SearchNewActivity activity;

    SearchSwitchListener(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(int height) {
        // While searchData is null, the keyboard opening leaves the layout as it was.
        if (activity.searchData != null) {
            activity.framelayout.getChildAt(0).setVisibility(View.GONE);
            activity.framelayout.getChildAt(1).setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onKeyboardHide(int height) {
        activity.framelayout.getChildAt(0).setVisibility(View.VISIBLE);
        activity.framelayout.getChildAt(1).setVisibility(View.GONE);

    }
}
