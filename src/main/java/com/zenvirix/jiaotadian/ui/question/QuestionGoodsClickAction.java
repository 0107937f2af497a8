/*
 * Click handler that sends a debounced tap to the activity's questionBtn method. The debouncing
 * base class drops rapid repeated clicks before doClick runs.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionGoodsClickAction extends DebouncingOnClickListener {
    final QuestionGoodsActivity_ViewBinding binding;
    final QuestionGoodsActivity activity;
    QuestionGoodsClickAction(QuestionGoodsActivity_ViewBinding binding, QuestionGoodsActivity activity) {
        this.binding = binding;this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.questionBtn();
    }
}
