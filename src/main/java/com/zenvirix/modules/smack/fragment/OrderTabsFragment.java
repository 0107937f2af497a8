/*
 * Shows five order tabs, each an OrderListFragment filtered by a different order state, in a
 * swipeable pager. The fragment itself loads nothing. It passes order and order-id selections from
 * each list up to its own OrderTabListener, which is the order dialog.
 */
package com.zenvirix.modules.smack.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

/**
 * 用户订单列表碎片
 *
 */
public class OrderTabsFragment extends BaseFragment implements OrderListFragment.OrderListListener {
    private MineWealthViewPager viewPager;
    private TabLayout tabLayout;
    OrderListFragment[] fragments;
    private String customerId;
    private boolean showSendButton;
    private String orderState;
    /**
     * The number of titles sets the number of tabs and list fragments.
     */
    String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private OrderTabListener listener;
    private Context context;

    interface OrderTabListener {
        void onOrderSelected(OrderInfo orderInfo);

        void onOrderIdSelected(String orderId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.user_order_list_parent, null);
        return rootView;
    }

    @Override
    public void initViews() {
        customerId = getArguments().getString(OrderDetailDialogFragment.ARG_CUSTOMER_ID);
        orderState = getArguments().getString("orderState");
        showSendButton = getArguments().getBoolean(OrderDetailDialogFragment.ARG_SHOW_SEND_BUTTON, false);
        headerLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        tabLayout = rootView.findViewById(R.id.order_tab_layout);
        viewPager = rootView.findViewById(R.id.order_view_pager);
        // One list fragment per title, each built with its own argument Bundle.
        fragments = new OrderListFragment[tabTitles.length];

        for (int index = 0; index < tabTitles.length; index++) {
            Bundle args = new Bundle();
            args.putString(OrderDetailDialogFragment.ARG_CUSTOMER_ID, customerId);
            // Every child gets true here, whatever value this fragment received.
            args.putBoolean(OrderDetailDialogFragment.ARG_SHOW_SEND_BUTTON, true);
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[index]));
            // Tab index to state string: 0 gives "0", 1 gives "1", 2 gives "3", 3 gives "4" and 4
            // gives "5"; "2" is never produced.
            if (index < 2) {
                args.putString("orderState", "" + index);
            } else {
                args.putString("orderState", "" + (index + 1));
            }
            fragments[index] = (OrderListFragment) Fragment.instantiate(context, OrderListFragment.class.getName(), args);
            // Each list reports selections to this fragment, which forwards them.
            fragments[index].setListener(this);
        }
        viewPager.setNoScroll(false);
        // All five lists stay alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new OrderTabPagerAdapter(this, getChildFragmentManager()));
        // setupWithViewPager repopulates the tabs from the adapter, so the labels shown come from
        // getPageTitle, which returns tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void loadData() {
        // Only hides the loading view; each child list loads its own data.
        hideLoading();
    }

    @Override
    public void onOrderSelected(OrderInfo orderInfo) {
        // listener must be set through setListener before any item is tapped.
        listener.onOrderSelected(orderInfo);
    }

    @Override
    public void onOrderIdSelected(String orderId) {
        listener.onOrderIdSelected(orderId);
    }

    public void setListener(OrderTabListener listener) {
        this.listener = listener;
    }
}
