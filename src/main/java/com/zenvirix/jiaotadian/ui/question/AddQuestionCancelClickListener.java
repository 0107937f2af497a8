/*
 * Routes debounced cancel clicks to AddQuestionActivity through its shared onClick.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes clicks on to AddQuestionActivity.onClick, which tells the
 * views apart by their id.
 */
class AddQuestionCancelClickListener extends DebouncingOnClickListener {
    final AddQuestionActivity_ViewBinding binding;
    final AddQuestionActivity activity;

    AddQuestionCancelClickListener(AddQuestionActivity_ViewBinding binding, AddQuestionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        // The source view is passed as it is, so onClick's id check decides what cancel does.
        activity.onClick(source);
    }
}
