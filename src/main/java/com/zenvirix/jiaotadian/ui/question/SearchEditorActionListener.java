/*
 * Starts QuestionAnswerSearchActivity's search from the keyboard's search action.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 监听搜索动作: the keyboard's search key runs the activity's search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final QuestionAnswerSearchActivity activity;

    SearchEditorActionListener(QuestionAnswerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the search action as handled; any other action returns false and is
        // left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search();
            return true;
        }
        return false;
    }
}
