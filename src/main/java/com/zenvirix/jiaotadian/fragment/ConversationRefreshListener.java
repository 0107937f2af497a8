/*
 * Paging counters for the GoodsListFragment conversation list. Refresh resets them and ends the
 * refresh at once; load-more only advances pageIndex or marks the end.
 */
package com.zenvirix.jiaotadian.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 会话列表刷新监听器
 */
class ConversationRefreshListener implements XRecyclerView.LoadingListener {
    final GoodsListFragment owner;

    ConversationRefreshListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.totalCount = "0";
        owner.pageIndex = 1;
        owner.contactList.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // totalCount is parsed as an item total. With "45", page size 20 and pageIndex 2, 45 > 40,
        // so pageIndex becomes 3. After a refresh, "0" marks no more at once.
        int totalPage = Integer.valueOf(owner.totalCount);
        if (totalPage <= owner.pageIndex * Integer.valueOf(owner.pageSize)) {
            owner.contactList.setNoMore(true);
        } else {
            owner.pageIndex++;
        }
    }
}
