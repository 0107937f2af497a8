/*
 * Tabbed list of plates by status, with six tabs that are each backed by a PlateListFragment
 * receiving its tab index as "type". initViews registers the activity on ActivityStack, reads the
 * starting tab from the "show_index" extra and finds the views. initData then needs those views to
 * build the tabs, fragments and adapter and to select the starting tab.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.TabFragmentAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.PlateListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlateTypeActivity extends BaseActivity {


    /**
     * Stays 0, the first tab, when the intent has no extras or no show_index.
     */
    private int selectedIndex = 0; //要展示的index

    private String[] tabTitles = {"全部", "待处理", "处理中", "待接收", "已完成", "已取消"};
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected View createContentView() {
        return layoutInflater.inflate(R.layout.activity_plate_type, null);
    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);

        titleText.setText(getResources().getString(R.string.station_plate_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedIndex = bundle.getInt("show_index", 0);
        }

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vp);

    }

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle;
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            bundle = new Bundle();
            // The tab index doubles as the status type, so type 0 is the first title and 5 the
            // last.
            bundle.putInt("type", i);//传递状态类型
            Fragment fragment = (PlateListFragment) Fragment.instantiate(getBaseContext(), PlateListFragment.class.getName(), bundle);
            fragmentList.add(fragment);
        }

        //设置适配器
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), getBaseContext(), fragmentList, tabTitles);
        viewPager.setAdapter(adapter);
        // Links tab taps with page swipes and takes the tab labels from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Selecting the tab after setup also moves the pager to that page.
        tabLayout.getTabAt(selectedIndex).select();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
