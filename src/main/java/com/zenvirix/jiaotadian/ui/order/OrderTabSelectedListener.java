/*
 * Reacts to changes on the platform tabs built by OrderTabsCallback. The selected tab is
 * highlighted, becomes the activity's currentOrder, and its platform id is sent to every order
 * list page; the deselected tab goes back to the plain style.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;

import java.util.List;

/**
 * 标签点击的监听器。
 */
class OrderTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final OrderTabsCallback owner;
    /**
     * Platforms in tab order, including the "全部" entry that OrderTabsCallback adds at index 0 for
     * orderType 4, so a tab's position indexes this list directly.
     */
    final List platformItems;

    OrderTabSelectedListener(OrderTabsCallback orderTabsCallback, List list) {
        owner = orderTabsCallback;
        platformItems = list;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView nameTextView = view.findViewById(R.id.item_order_name);
        nameTextView.setTextColor(owner.activity.getResources().getColor(R.color.color_car4s_choose_address_adapter));
        ImageView selectImageView = view.findViewById(R.id.item_order_select);
        selectImageView.setVisibility(View.VISIBLE);
        owner.activity.currentOrder = (MarketItem) platformItems.get(tab.getPosition());
        // A loading dialog opens on every new selection; tapping the current tab again does
        // nothing, since onTabReselected is empty.
        DialogManager.getInstance().showDialog(owner.activity.context, "正在加载中...", false);
        // A null fragments list counts as zero pages, so a selection made before any pages exist
        // does not fail here.
        int size = owner.activity.fragments == null ? 0 : owner.activity.fragments.size();
        for (int i = 0; i < size; i++) {
            OrderListFragment orderListFragment = (OrderListFragment) owner.activity.fragments.get(i);
            // The id is written into each page's arguments and also passed to setSortOrder, so all
            // pages switch platform together.
            orderListFragment.getArguments().putString(OrderListFragment.PLATFORM_ID_KEY, String.valueOf(owner.activity.currentOrder.getPlatformId()));
            orderListFragment.setSortOrder(String.valueOf(owner.activity.currentOrder.getPlatformId()));// 全部一起切换。
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.item_order_name);
        textView.setTextColor(owner.activity.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
        ImageView selectImageView = view.findViewById(R.id.item_order_select);
        selectImageView.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
