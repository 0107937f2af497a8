/*
 * Reports each scroll's vertical offset to the owner's listener. For a grid layout, it also asks
 * the owner for the next page when the list nears its end.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final RelatedGoodsFragment outer;

    LoadMoreScrollListener(RelatedGoodsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.outer.listener != null) {
            this.outer.listener.onCountChanged(recyclerView.computeVerticalScrollOffset());
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Loads when the last visible position is past itemCount - 6, for example position 25
            // of 30 items. loading is set first, so later scroll events skip this until it is
            // cleared.
            if (manager.findLastVisibleItemPosition() > manager.getItemCount() - 6 && !this.outer.loading && !this.outer.noMoreData && this.outer.loadType == 2 && !this.outer.firstLoad) {
                this.outer.loading = true;
                this.outer.pageIndex = this.outer.pageIndex + 1;
                this.outer.loadGoods();
            }
        }
    }
}
