/*
 * Applies one page of the list response to ComplaintsFragment. It parses the result, appends the
 * items, shows the empty view when nothing at all is loaded, and ends the matching refresh or
 * load-more animation. It also turns off further paging once the loaded count reaches the reported
 * total. On failure it shows the error view and ends both animations, since either gesture may
 * have started the request.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import com.zenvirix.jiaotadian.data.complain.Complaint;
import com.zenvirix.jiaotadian.network.HttpCallback;

class ComplaintsLoadCallback extends HttpCallback {
  final ComplaintsFragment fragment;

  ComplaintsLoadCallback(ComplaintsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String result) {
    fragment.showContentView();
    Complaint complaintList = new Complaint(result);
    complaintList.parse();
    fragment.complaints.addAll(complaintList.getItems());
    if (fragment.complaints.isEmpty()) {
      fragment.showEmptyView();
    }
    // pageNum tells which gesture started the request: page 1 comes from the first load or a
    // refresh, and any higher page comes from load-more.
    if (fragment.pageNum == 1) {
      fragment.smartRefreshLayout.finishRefresh();
    } else {
      fragment.smartRefreshLayout.finishLoadMore();
    }
    // With a reported total of 45, pages of 30 and then 15 bring the list to 45, and no further
    // load-more is requested.
    if (fragment.complaints.size() == complaintList.getDataCount()) {
      fragment.smartRefreshLayout.setNoMoreData(true);
    }
    fragment.adapter.notifyDataSetChanged();
  }

  @Override
  public void onFailure(int code, String message) {
    fragment.showErrorView();
    fragment.smartRefreshLayout.finishRefresh();
    fragment.smartRefreshLayout.finishLoadMore();
  }
}
