/*
 * Shows the user's coupons in ViewPager tabs, in one of two modes chosen by the CUSTOMER_ID intent
 * extra. When that extra is non-empty, onPageLoad builds a single page at once, with its tab strip
 * hidden and no loading step. Otherwise it starts UserCouponLoadTask on a thread, and message 0 in
 * handleMessage builds unused, used and expired tabs labelled with counts from couponModel. A
 * RefreshEvent from EventBus starts the load again, and message 1 rewrites the three tab labels in
 * place. The EventBus registration in initOnCreate is paired with the unregistration in onDestroy.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseLoadActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CouponTabAdapter;
import com.zenvirix.jiaotadian.data.holder.RefreshEvent;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.CouponListFragment;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCouponActivity extends BaseLoadActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * handleMessage reads this for messages 0 and 1 without a null check, so it must be set before
     * either message is handled.
     */
    CouponModel couponModel;
    private String orderId;
    private int sourceType;
    /**
     * Set to true when a RefreshEvent triggers a reload, and reset to false once message 1 has
     * been handled.
     */
    boolean needRefresh = false;

    private void loadCoupons() {
        // Each call starts a fresh thread with this activity passed in, so several RefreshEvents
        // in a row start several separate loads.
        new Thread(new UserCouponLoadTask(this)).start();
    }

    // 初始化客户未使用优惠券tab
    private void initUnusedTabs() {
        // Both lists are replaced rather than cleared, so the adapter built below gets a new pair
        // each time this runs.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("未使用");

        for (int i = 0; i < titles.size(); i++) {
            Fragment couponListFragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            // Type is the tab index plus one, so this lone tab gets type 1, the same type that the
            // first (unused) tab gets in initCouponTabs.
            bundle.putInt("type", i + 1);
            // The CUSTOMER_ID value is passed on under the same key, and sourceType under
            // PLATFORM_ID_KEY; the three-tab mode passes neither.
            bundle.putString(CustomerBuyGoodsListActivity.CUSTOMER_ID, orderId);
            bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, sourceType);
            couponListFragment.setArguments(bundle);
            fragments.add(couponListFragment);
        }
        CouponTabAdapter couponTabAdapter = new CouponTabAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(couponTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);

        // 只有一个tab页面,隐藏TabLayout
        tabLayout.setVisibility(View.GONE);
    }

    // 初始化优惠券tab
    private void initCouponTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // Titles are added in unused, used, expired order, and message 1 in handleMessage relabels
        // tabs 0, 1 and 2 in that same order, so the two places must change together.
        titles.add(String.format(getString(R.string.order_unused), couponModel.getUnusedNumber()));
        titles.add(String.format(getString(R.string.order_used), couponModel.getUsedNumber()));
        titles.add(String.format(getString(R.string.order_expired), couponModel.getOverdueNumber()));

        for (int i = 0; i < titles.size(); i++) {
            Fragment couponListFragment = new CouponListFragment();
            Bundle bundle = new Bundle();
            // Types run 1, 2 and 3, matching the title order: unused, used, expired.
            bundle.putInt("type", i + 1);
            couponListFragment.setArguments(bundle);
            fragments.add(couponListFragment);
        }
        CouponTabAdapter couponTabAdapter = new CouponTabAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(couponTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 covers every page of this three-tab pager, so no tab fragment is torn down
        // when swiping between them.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_coupon, null);
        viewPager = (ViewPager) getViewById(view, R.id.vp_activity_usercoupon);
        tabLayout = (TabLayout) getViewById(view, R.id.tab_activity_usercoupon);

        // The top bar's right-hand text becomes a 使用说明 button, and the cast assumes the page uses
        // a DefaultTopBar.
        TextView rightText = ((DefaultTopBar) getTopBarManager().getTopBar()).getMoreView();
        rightText.setText("使用说明");
        rightText.setOnClickListener(new CouponInstructionsClickListener(this));
        return view;
    }

    @Override
    public void onPageLoad() {
        // With a CUSTOMER_ID value the page is marked loaded straight away and no counts are
        // fetched; only the own-coupons mode goes through loadCoupons and handleMessage.
        if (!TextUtils.isEmpty(orderId)) {
            changeLoadState(LoadState.SUCCESS);
            initUnusedTabs();
        } else {
            loadCoupons();
        }
    }

    @Override
    public void setListeners() {

    }

    @Override
    public boolean initOnCreate() {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initOnCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra(CustomerBuyGoodsListActivity.CUSTOMER_ID);
            // sourceType falls back to 1 when the extra is absent, and it is only passed on in the
            // single-tab mode.
            sourceType = intent.getIntExtra(OrderListFragment.PLATFORM_ID_KEY, 1);
        }

        if (!TextUtils.isEmpty(orderId)) {
            setPageTitle("客户未使用的优惠券");
        } else {
            setPageTitle(R.string.my_coupon);
        }

        ActivityStack.getInstance().addActivity(this);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initOnCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Declared without a thread mode, so EventBus calls it on the posting thread; it only sets the
     * flag and starts a background load.
     */
    @Subscribe
    public void onRefreshNum(RefreshEvent event) {
        needRefresh = true;
        loadCoupons();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:  //获取数据完成
                // A code of 100 counts as success; any other code shows the failed load state and
                // builds no tabs.
                if (100 == couponModel.getCode()) {
                    changeLoadState(LoadState.SUCCESS);
                    // Every message 0 builds new fragments and a new adapter, which replace
                    // whatever tabs already existed.
                    initCouponTabs();
                } else {
                    changeLoadState(LoadState.FAILED);
                }
                break;
            case 1: //刷新优惠券数量
                // The count check skips relabelling when the three tabs are not in place, e.g. in
                // the customer mode (count 1) or before message 0 has built them (count 0).
                if (100 == couponModel.getCode() && tabLayout.getTabCount() == 3) {
                    tabLayout.getTabAt(0).setText(String.format(getString(R.string.order_unused), couponModel.getUnusedNumber()));
                    tabLayout.getTabAt(1).setText(String.format(getString(R.string.order_used), couponModel.getUsedNumber()));
                    tabLayout.getTabAt(2).setText(String.format(getString(R.string.order_expired), couponModel.getOverdueNumber()));
                }

                // needRefresh is cleared even when the code is not 100 or the tabs are missing.
                needRefresh = false;
                break;
            default:

                break;
        }
    }

    @Override
    public void initValues() {

    }
}
