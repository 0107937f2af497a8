/*
 * Scroll hook for CategoryGoodsFragment's goods list; it acts only with a LinearLayoutManager. On
 * each scroll it starts a load-more near the end of the CHECK_CATEGORY_AND_GOODS list. It also
 * shows the filter bar once that list has scrolled past its first item and tag groups exist.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.constant.GoodsType;

/**
 * 商品列表滚动监听器
 */
class GoodsScrollListener extends RecyclerView.OnScrollListener {
    final CategoryGoodsFragment owner;

    GoodsScrollListener(CategoryGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Fires once the tracked position reaches the count
            // minus 10 or goes past it.
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 10) {
                if (!owner.refreshing && !TextUtils.isEmpty(owner.goodsType) && owner.goodsType.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue())) { //需要加载
                    if (!owner.loadingMore) { //没有加载中
                        // refreshing is set before calling the listener, so later scroll events
                        // skip the request while the flag stays set; loadingMore blocks the
                        // request as well.
                        owner.refreshing = true;
                        if (owner.listener != null) {
                            owner.listener.loadMoreGoods();
                        }
                    }

                }
            }
            // Example: a first visible position of 0 hides the bar, and 1 shows it if groups is
            // non-empty; other goods types always hide it.
            int position = layoutManager.findFirstVisibleItemPosition();

            if (owner.goodsType != null && owner.goodsType.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue()) && position > 0 && owner.groups != null && !owner.groups.isEmpty()) {
                owner.filterBar.setVisibility(View.VISIBLE);
            } else {
                owner.filterBar.setVisibility(View.GONE);
            }
        }
    }
}
