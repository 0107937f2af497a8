/*
 * Click listener created by the publish activity's view binding. The debouncing base class filters
 * rapid repeated clicks, and each accepted click is passed to the activity's onClick with the
 * tapped view.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickAction extends DebouncingOnClickListener {
    final CompanyInfoPublishActivity_ViewBinding binding;
    final CompanyInfoPublishActivity activity;

    BindingClickAction(CompanyInfoPublishActivity_ViewBinding viewBinding, CompanyInfoPublishActivity companyInfoPublishActivity) {
        binding = viewBinding;
        activity = companyInfoPublishActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
