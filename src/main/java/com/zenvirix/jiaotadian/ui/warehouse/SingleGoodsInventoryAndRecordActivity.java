/*
 * Sets up a two-page ViewPager with a tab strip whose custom tab views are made here. It also
 * listens on EventBus for SKU selections from the stock page. Both fragments get the same intent
 * extras as arguments. The activity registers in initViews and unregisters in onDestroy, so events
 * arrive on the main thread only in between.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.SkuSelectEvent;
import com.zenvirix.jiaotadian.fragment.warehouse.AddInventoryItemFragment;
import com.zenvirix.jiaotadian.fragment.warehouse.WareHouseLogsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.ActivityNavigator;

/**
 * One good of the plant: its stock by SKU (adjust it) and its stock change log. The good comes as
 * "good_id_tag" and is handed to both pages.
 */
public class SingleGoodsInventoryAndRecordActivity extends BaseActivity {
    /**
     * Titles follow page order; the tab loop runs over titles, so its length must match fragments.
     */
    private final String[] titles = {"库存", "操作日志"};
    /**
     * Index 0 is the stock page and index 1 the log page; onSkuSelected casts index 1.
     */
    Fragment[] fragments;
    TextView addItemTextView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.activity_single_goods_inventory, null);
        tabLayout = contentView.findViewById(R.id.tabLayout);
        viewPager = contentView.findViewById(R.id.vp);
        addItemTextView = contentView.findViewById(R.id.tv_add_item);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("进销存");
        Bundle args = getIntent().getExtras();
        // Both pages get the same args Bundle, which carries "good_id_tag".
        fragments = new Fragment[]{
                Fragment.instantiate(this, AddInventoryItemFragment.class.getName(), args),
                Fragment.instantiate(this, WareHouseLogsFragment.class.getName(), args)};
        viewPager.setAdapter(new InventoryPagerAdapter(this, getSupportFragmentManager()));
        // setupWithViewPager creates the tabs from the adapter, so getTabAt(i) returns a tab only
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            View tabView = layoutInflater.inflate(R.layout.item_inventory_tab, null);
            ((TextView) tabView.findViewById(R.id.tv_item_tabs_title)).setText(titles[i]);
            ((ImageView) tabView.findViewById(R.id.iv_item_tabs_selected)).setVisibility(View.INVISIBLE);
            // Every mark starts hidden; only the tab listener changes the look of the selected
            // tab.
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        TabLayout.OnTabSelectedListener listener = new InventoryTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(listener);
        // Tab 0 is already selected when the listener is added, so the listener is called by hand
        // to give it the selected look.
        listener.onTabSelected(tabLayout.getTabAt(0));
        addItemTextView.setOnClickListener(v -> ActivityNavigator.startActivity(this, AddRecordActivity.class));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * "查看操作日志" of a SKU's menu: the log page shows that SKU.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkuSelected(SkuSelectEvent event) {
        ((WareHouseLogsFragment) fragments[1]).applySpec(event.getSkuId(), event.getSpecName());
        // Switching to page 1 after applySpec brings up the log page with the chosen SKU already
        // applied.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching an activity that is going
        // away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
