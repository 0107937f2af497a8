/*
 * Stores the binding but uses only the activity. Every view bound with this listener reaches the
 * same onClick, which tells them apart by the view passed through.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on a bound view to the activity's onClick; the debouncing base drops a second
 * click arriving in the same frame.
 */
class SearchChatContainerClickListener extends DebouncingOnClickListener {
    final SearchChatActivity_ViewBinding binding;
    final SearchChatActivity activity;
    SearchChatContainerClickListener(SearchChatActivity_ViewBinding binding, SearchChatActivity a) {
      this.binding = binding;
      this.activity = a;
    }

    @Override
    public void doClick(View view) {
      activity.onClick(view);
    }
  }
