/*
 * A three-tab pager screen. initViews finds the tab strip and the pager. initData then builds one
 * CommodityListFragment per tab, passes each its supply type through its arguments, and links the
 * tabs to the pager.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.TabFragmentAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.CommodityListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求管理：我发布的供求信息，按全部、供应、需求分页，每页一个 CommodityListFragment。
 */
public class MarketManagerActivity extends BaseActivity {

    /**
     * Read by index together with supplyTypes, so both arrays must keep the same length and order.
     */
    private String[] tabTitles = {"全部", "供应", "需求"};
    /**
     * supply_type of each tab, index-aligned with tabTitles: 0 all, 1 supply, 2 demand.
     */
    private String[] supplyTypes = {"0", "1", "2"};
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected View createContentView() {
        return layoutInflater.inflate(R.layout.activity_plate_type, null);
    }

    @Override
    protected void initViews() {
        // The screen makes no request of its own, so the loading view is hidden at once.
        hideLoading();
        titleText.setText("供求管理");
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            // Fragment.instantiate sets this bundle as the fragment's arguments, so tab i's
            // fragment gets supplyTypes[i] under supply_type.
            bundle.putString("supply_type", supplyTypes[i]);
            fragments.add(Fragment.instantiate(this, CommodityListFragment.class.getName(), bundle));
        }
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles));
        // Called after setAdapter because setupWithViewPager builds its tabs from the adapter
        // already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }
}
