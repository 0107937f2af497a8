/*
 * Pull-to-refresh and load-more handling for RecordListFragment, using totalCount to decide when
 * paging stops.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RefreshListener implements XRecyclerView.LoadingListener {
    final RecordListFragment outer;

    RefreshListener(RecordListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onRefresh() {
        // A refresh clears the no-data flag, returns to page 1 and clears the no-more footer
        // before loading.
        outer.noData = false;
        //刷新
        outer.totalCount = "0";
        outer.pageIndex = 1;
        outer.recyclerView.reset();
        outer.startLoad();
    }

    @Override
    public void onLoadMore() {
        int count = Integer.valueOf(outer.totalCount).intValue();//总条数
        int nowCount = outer.pageIndex * outer.pageSize;//已加载的条数
        //已经加载完了，则返回
        if (count <= nowCount) {
            outer.recyclerView.setNoMore(true);
            return;
        }
        outer.pageIndex = outer.pageIndex + 1;
        outer.startLoad();
    }
}
