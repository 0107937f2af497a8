package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced click listener for AddQuestionActivity. It goes to the same onClick, so view
 * ids decide the action.
 */
class AddQuestionClickListener2 extends DebouncingOnClickListener {
    final AddQuestionActivity_ViewBinding binding;
    final AddQuestionActivity activity;

    AddQuestionClickListener2(AddQuestionActivity_ViewBinding binding, AddQuestionActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onClick(source);
    }
}
