/*
 * Binds QuestionMainActivity's tab layout and pager, and attaches listeners to the back, search
 * and add-question views. All three are named for onClick(), each through its own listener class
 * holding this binding and the activity. unbind() clears the fields, removes the listeners and
 * throws if called a second time.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class QuestionMainActivity_ViewBinding implements Unbinder {
    private QuestionMainActivity activity;
    private View backView;
    private View searchView;
    private View addQuestionView;

    public QuestionMainActivity_ViewBinding(final QuestionMainActivity activity, View source) {
        this.activity = activity;
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        // Each required lookup throws when the id is missing, so the layout must contain all three
        // buttons.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        backView= view;
        view.setOnClickListener(new QuestionMainFirstClickAction(this ,activity));
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
        searchView= view;
        view.setOnClickListener(new QuestionMainSecondClickAction(this ,activity));
        view = Utils.findRequiredView(source, R.id.add_question_layout, "method 'onClick'");
        addQuestionView= view;
        view.setOnClickListener(new QuestionMainThirdClickAction(this ,activity));
    }

    @Override
    public void unbind() {
        QuestionMainActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity reference is cleared first, so any later unbind() sees null and throws.
        this.activity = null;
        activity.tabLayout = null;
        activity.viewPager = null;
        backView.setOnClickListener(null);
        this.backView = null;
        searchView.setOnClickListener(null);
        this.searchView = null;
        addQuestionView.setOnClickListener(null);
        this.addQuestionView = null;
    }
}
