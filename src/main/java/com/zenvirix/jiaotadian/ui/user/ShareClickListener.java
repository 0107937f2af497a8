/*
 * Passes each click that ButterKnife's debouncing base lets through, which drops quick repeats, to
 * the medal details activity's click method along with the clicked view.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
  final MedalDetailsActivity_ViewBinding binding;

  final MedalDetailsActivity activity;

  ShareClickListener(MedalDetailsActivity_ViewBinding binding, MedalDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click(view);
  }
}
