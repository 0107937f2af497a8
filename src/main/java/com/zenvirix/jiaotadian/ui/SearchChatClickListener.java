/*
 * Debounced click listener that passes each accepted click, with its view, to
 * SearchChatActivity.onClick; the ButterKnife base class drops quick repeat clicks.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchChatClickListener extends DebouncingOnClickListener {
    final SearchChatActivity_ViewBinding binding;
    final SearchChatActivity activity;

    SearchChatClickListener(SearchChatActivity_ViewBinding binding, SearchChatActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
