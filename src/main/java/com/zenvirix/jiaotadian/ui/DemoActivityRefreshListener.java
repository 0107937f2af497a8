/*
 * Handles pull-to-refresh and load-more on DemoActivity's expandable list. A refresh reloads the
 * data, re-sets the adapter so the list redraws from it, and stops the refresh indicator at once.
 * A load-more fetches more data, then stops its indicator two seconds later through a
 * StopLoadingTask posted on a new Handler.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;

import com.zenvirix.jiaotadian.view.ExpandableView.XExpandableListView;

class DemoActivityRefreshListener implements XExpandableListView.OnRefreshListener {
    final DemoActivity activity;
    DemoActivityRefreshListener(DemoActivity a) {
      this.activity = a;
    }

    @Override
    public void onRefresh() {
      activity.reloadData();
      activity.listView.setAdapter(activity.adapter);
      activity.listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
      activity.loadMoreData();
      new Handler().postDelayed(new StopLoadingTask(this), 2000);
    }
  }
