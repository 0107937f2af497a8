/*
 * Binds the commit view's debounced clicks to AddQuestionActivity.onClick, the handler the cancel
 * view also uses.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the commit view of AddQuestionActivity. It goes to the same onClick
 * as the cancel view, so view ids decide the action.
 */
class AddQuestionCommitClickListener extends DebouncingOnClickListener {
    final AddQuestionActivity_ViewBinding binding;
    final AddQuestionActivity activity;

    AddQuestionCommitClickListener(AddQuestionActivity_ViewBinding binding, AddQuestionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        // The commit action is chosen inside onClick from the source view's id.
        activity.onClick(source);
    }
}
