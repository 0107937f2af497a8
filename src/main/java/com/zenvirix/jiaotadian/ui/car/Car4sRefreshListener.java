/*
 * Drives paging for the shop list. A pull-to-refresh clears the rows and reloads page 1 with the
 * current filters, while load-more requests the next page, whose rows the activity's handler
 * appends.
 */
package com.zenvirix.jiaotadian.ui.car;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class Car4sRefreshListener implements OnRefreshLoadMoreListener {
   final Car4sListActivity activity;

   Car4sRefreshListener(Car4sListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      if (!this.activity.carList.isEmpty()) {
         this.activity.carList.clear();
         this.activity.adapter.notifyDataSetChanged();
      }

      this.activity.page = 1;
      this.activity.loadCarList();
   }

   @Override
   public void onLoadMore(RefreshLayout refreshLayout) {
      // Only the counter moves; existing rows are kept because each reply is appended.
      this.activity.page = this.activity.page + 1;
      this.activity.loadCarList();
   }
}
