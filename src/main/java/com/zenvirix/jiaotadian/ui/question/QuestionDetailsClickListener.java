/*
 * Sends each debounced click to QuestionDetailsActivity.onClick, passing the source view through
 * unchanged so the activity can tell which view was clicked.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionDetailsClickListener extends DebouncingOnClickListener {
    final QuestionDetailsActivity_ViewBinding binding;
    final QuestionDetailsActivity activity;

    QuestionDetailsClickListener(QuestionDetailsActivity_ViewBinding binding, QuestionDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View source) {
        activity.onClick(source);
    }
}
