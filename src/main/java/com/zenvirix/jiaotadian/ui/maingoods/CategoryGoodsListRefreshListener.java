/*
 * Drives paging for the category goods list from XRecyclerView pull-to-refresh and load-more
 * events, working on the activity's shared totalPage and pageIndex fields.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CategoryGoodsListRefreshListener implements XRecyclerView.LoadingListener {
	final CategoryGoodsListActivity activity;

	CategoryGoodsListRefreshListener(CategoryGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Clears the stored total and returns to page 1 before requesting, so the next load-more
		// check starts fresh.
		activity.totalPage = "0";
		activity.pageIndex = 1;
		activity.recyclerView.reset();
		activity.requestGoodsList();
	}

	@Override
	public void onLoadMore() {
		// totalPage must be numeric or Integer.valueOf throws. With totalPage "45", pageIndex 2
		// and requestCode 20, 45 <= 40 is false, so page 3 is requested.
		if (Integer.valueOf(activity.totalPage) <= activity.pageIndex * activity.requestCode) {
			activity.recyclerView.setNoMore(true);
		} else {
			activity.pageIndex++;
			activity.requestGoodsList();
		}
	}
}
