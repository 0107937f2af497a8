/*
 * Pull-to-refresh handler for the cart list. It returns the management toggle to its "管理" state
 * with tag "0", shows the bottom manager bar, resets the recycler view and reloads the cart.
 * Load-more does nothing.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvirix.jiaotadian.R;

class ShopCartRefreshListener implements XRecyclerView.LoadingListener {
    final NewShopCartFragment fragment;

    ShopCartRefreshListener(NewShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The tag, text and color are set together so the toggle's stored state matches what it
        // shows after the reload.
        fragment.secondStatText.setTag("0");
        fragment.secondStatText.setText("管理");
        fragment.secondStatText.setTextColor(fragment.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
        fragment.shopscartBottomManagerLinear.setVisibility(View.VISIBLE);
        fragment.cartRecyclerView.reset();
        fragment.loadCartList();
    }

    @Override
    public void onLoadMore() {
    }
}
