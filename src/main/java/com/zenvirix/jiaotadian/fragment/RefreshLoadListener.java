/*
 * Drives paging for StoreListFragment's list by writing its page fields directly before each call
 * to fetchStores.
 */
package com.zenvirix.jiaotadian.fragment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener
{
    final StoreListFragment fragment;

    RefreshLoadListener(final StoreListFragment f)
    {
        this.fragment = f;
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh resets the total and page to their first-load values and clears the
        // list's no-more state before fetching page 1.
        this.fragment.totalCount = "0";
        this.fragment.pageNum = 1;
        this.fragment.storeList.reset();
        this.fragment.fetchStores(fragment.categoryId);
    }

    @Override
    public void onLoadMore()
    {
        // More pages exist only while totalCount exceeds the rows already requested. Example:
        // total 25, page size 10, page 2 gives 25 > 20, so page 3 is fetched; on page 3, 25 <= 30
        // stops paging. totalCount must be numeric text, or Integer.valueOf throws.
        if (Integer.valueOf(fragment.totalCount) <= this.fragment.pageNum * this.fragment.defaultPageSize)
        {
            this.fragment.storeList.setNoMore(true);
            return;
        }

        this.fragment.pageNum++;
        this.fragment.fetchStores(this.fragment.categoryId);
    }
}
