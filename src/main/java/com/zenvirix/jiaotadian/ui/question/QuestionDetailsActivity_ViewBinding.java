/*
 * Binds QuestionDetailsActivity's answer list view and sends taps on the action layout to its
 * onClick(); unbind() clears both and throws if called twice.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
    private QuestionDetailsActivity activity;
    private View askView;

    public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity activity, View source) {
        this.activity = activity;
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.action_layout, "method 'onClick'");
        askView= view;
        // The listener holds this binding and the activity, and the view is kept so unbind() can
        // remove it.
        view.setOnClickListener(new QuestionDetailsClickListener(this ,activity));
    }

    @Override
    public void unbind() {
        QuestionDetailsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.recyclerView = null;
        askView.setOnClickListener(null);
        this.askView = null;
    }
}
