/*
 * Pull-to-refresh resets CustomerListFragment to page 1 and reloads. Load-more asks for the next
 * page only while the pages so far hold fewer rows than totalCount.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

// XRecyclerView的下拉刷新和上拉加载监听器
class RefreshLoadListener implements XRecyclerView.LoadingListener {


	private final CustomerListFragment owner;

	RefreshLoadListener(CustomerListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.totalCount = "0"; // 重置总数
		owner.pageNumber = 1; // 重置页码
		owner.recyclerView.reset(); // 刷新列表
		owner.loadData(); // 重新加载数据
	}

	@Override
	public void onLoadMore() {
		// 检查是否还有更多数据
		if (Integer.valueOf(owner.totalCount) <= owner.pageNumber * owner.defaultPageSize) {
			owner.recyclerView.setNoMore(true); // 没有更多数据
		} else {
			owner.pageNumber++; // 增加页码
			owner.loadData(); // 加载下一页
		}
	}
}
