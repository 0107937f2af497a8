/*
 * Forwards a debounced click to the search activity's back(). DebouncingOnClickListener ignores
 * further clicks until its re-enable post runs on the main thread, so a double tap makes one call.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final QuestionAnswerSearchActivity_ViewBinding binding;
    final QuestionAnswerSearchActivity activity;

    BackClickListener(QuestionAnswerSearchActivity_ViewBinding binding, QuestionAnswerSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.back();
    }
}
