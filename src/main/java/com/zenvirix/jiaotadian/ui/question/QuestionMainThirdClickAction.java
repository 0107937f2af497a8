/*
 * Debounced click handler that passes the clicked view to the activity's shared onClick. The
 * binding and activity fields are set once in the constructor.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionMainThirdClickAction extends DebouncingOnClickListener {
    final QuestionMainActivity_ViewBinding binding;
    final QuestionMainActivity activity;
    QuestionMainThirdClickAction(QuestionMainActivity_ViewBinding binding, QuestionMainActivity activity) {
        this.binding = binding;this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
