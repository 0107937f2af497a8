/*
 * Moves the category selection in the list and shows that category's goods in goodsListFragment,
 * refreshing the load-more state when the check category is picked.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zenvirix.jiaotadian.constant.GoodsCategoryType;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsCategoryFragment fragment;
    CategoryItemClickListener(GoodsCategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.categoryAdapter.setSelectedPosition(position);
        fragment.categoryAdapter.notifyDataSetChanged();
        // position indexes fragment.categories, so the adapter must show that same list in the
        // same order.
        fragment.selectedCategoryId = fragment.categories.get(position).getCategoryId();
        fragment.goodsListFragment.showGoodsType(fragment.selectedCategoryId,"");
        if (fragment.selectedCategoryId.equals(GoodsCategoryType.CHECK_CATEGORY_AND_GOODS.getValue())) {
            fragment.goodsListFragment.updateLoadMore(fragment.totalCount);
        }
    }
}
