/*
 * Forwards a debounced click to the search activity's cleanAllSearchHisory(). Because
 * DebouncingOnClickListener ignores clicks until its re-enable post runs, a burst of taps reaches
 * it once.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CleanHistoryClickListener extends DebouncingOnClickListener {
    final QuestionAnswerSearchActivity_ViewBinding binding;
    final QuestionAnswerSearchActivity activity;

    CleanHistoryClickListener(QuestionAnswerSearchActivity_ViewBinding binding, QuestionAnswerSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.cleanAllSearchHisory();
    }
}
