/*
 * Connects the refresh layout's gestures to ComplaintsFragment. Pull-down clears the list and
 * reloads page 1, while load-more advances pageNum and requests the next page to append.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class ComplaintsRefreshListener implements OnRefreshLoadMoreListener {

  final ComplaintsFragment fragment;

  ComplaintsRefreshListener(ComplaintsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The list is emptied before the request because the load callback only appends, so without
    // this page 1 would follow the old rows.
    if (!fragment.complaints.isEmpty()) {
      fragment.complaints.clear();
      fragment.adapter.notifyDataSetChanged();
    }
    fragment.pageNum = 1;
    fragment.loadComplaints();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before the load so the callback sees a page above 1 and ends load-more rather
    // than refresh.
    fragment.pageNum++;
    fragment.loadComplaints();
  }
}
