/*
 * Pull-to-refresh and load-more handling for CategoryGoodsFragment's refresh layout. Refresh acts
 * only when the shown type is CHECK_CATEGORY_AND_GOODS: it empties the owner's check goods and
 * categories and asks the listener to reload with the current tag. Load-more forwards to
 * listener.loadMoreGoods when a listener is set.
 */
package com.zenvirix.jiaotadian.fragment;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.constant.GoodsType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 商品列表刷新监听器
 */
class GoodsRefreshListener implements OnRefreshLoadMoreListener {
    final CategoryGoodsFragment owner;

    GoodsRefreshListener(CategoryGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        if (owner.goodsType.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue())) {
            if (owner.checkGoods != null && !owner.checkGoods.isEmpty()) {
                owner.checkGoods.clear();
                owner.checkCategories.clear();
                owner.notifyAdapters();
            }
            if (owner.listener != null) {
                String tagId = "";
                // The tag id prefers the selected tag object, then selectedTagId, then "" when
                // both are missing.
                if (owner.selectedTag == null) {
                    if (TextUtils.isEmpty(owner.selectedTagId)) {
                        tagId = "";
                    } else {
                        tagId = owner.selectedTagId;
                    }
                } else {
                    tagId = owner.selectedTag.getId();
                }
                owner.listener.onFilterChanged(tagId);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        if (owner.listener != null) {
            owner.listener.loadMoreGoods();
        }
    }
}
