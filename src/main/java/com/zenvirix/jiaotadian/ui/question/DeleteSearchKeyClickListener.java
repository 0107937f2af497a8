/*
 * Forwards a debounced click to the search activity's deleteSearchKey(). The shared
 * DebouncingOnClickListener flag keeps a quick second tap from calling it twice.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteSearchKeyClickListener extends DebouncingOnClickListener {
    final QuestionAnswerSearchActivity_ViewBinding binding;
    final QuestionAnswerSearchActivity activity;

    DeleteSearchKeyClickListener(QuestionAnswerSearchActivity_ViewBinding binding, QuestionAnswerSearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.deleteSearchKey();
    }
}
