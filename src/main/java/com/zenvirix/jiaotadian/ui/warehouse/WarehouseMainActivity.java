/*
 * Hosts a three-tab warehouse screen in a fragment tab host: a home tab, a write-record tab and a
 * query-record tab. The three tab arrays are parallel and are indexed together when initViews
 * builds the tabs. The middle tab's click listener is replaced so that it opens AddRecordActivity
 * for a result instead of showing its fragment. An activity result with code 109 switches to the
 * query tab.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.warehouse.WareHouseMainFragment;
import com.zenvirix.jiaotadian.fragment.warehouse.WareHouseRecordFragment;
import com.zenvirix.jiaotadian.fragment.warehouse.WarehouseBlankFragment;
import com.zenvirix.jiaotadian.view.MyFragmentTabHost;

public class WarehouseMainActivity extends BaseActivity {

    private Context context;

    /**
     * Index i of this array, tabIcons and tabTitles describes the same tab, so all three must keep
     * the same length and order.
     */
    private Class<?>[] tabClasses = {WareHouseMainFragment.class, WarehouseBlankFragment.class, WareHouseRecordFragment.class};

    private int[] tabIcons = {R.mipmap.tab_ic_central, 0, R.mipmap.tab_ic_cart};

    /**
     * The titles also serve as tab tags, which is why onActivityResult can select a tab with
     * tabTitles[2].
     */
    private String[] tabTitles = {"首页", "写记录", "查记录"};

    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private MyFragmentTabHost tabHost;

    @Override
    protected View createContentView() {
        context = this;

        contentView = LayoutInflater.from(this).inflate(R.layout.fragment_tab_host, null);
        return contentView;

    }

    @Override
    protected void initViews() {
        ActivityStack.getInstance().addActivity(this);
        anchorLayout.setVisibility(View.GONE);
        hideLoading();

        inflater = LayoutInflater.from(this);
        tabHost = findViewById(android.R.id.tabhost);
        fragmentManager = getSupportFragmentManager();
        // setup must run before any addTab call; realtabcontent is the container the tab fragments
        // are placed in.
        tabHost.setup(this, fragmentManager, R.id.realtabcontent);
        // One empty Bundle is shared as the argument bundle for all three fragments.
        Bundle bundle = new Bundle();
        for (int i = 0; i < tabClasses.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i)),
                    tabClasses[i],
                    bundle);

            // 设置 去掉默认的divider
            tabHost.getTabWidget().setDividerDrawable(R.color.backgroudColor);

        }

        // Overriding the click on tab 1 means tapping it launches AddRecordActivity with request
        // code 100, and the tab host does not switch to WarehouseBlankFragment.
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(v -> startActivityForResult(new Intent(this, AddRecordActivity.class), 100));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any returning activity with result 109 selects the
        // "查记录" tab regardless of request code.
        if (resultCode == 109) {

            tabHost.setCurrentTabByTag(tabTitles[2]);

        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one indicator view from tab_item_view; index must be valid in both tabIcons and
     * tabTitles.
     */
    private View createTabView(final int index) {
        View tabView = inflater.inflate(R.layout.tab_item_view, null);
        ImageView tabIcon = tabView.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(tabIcons[index]);
        TextView tabText = tabView.findViewById(R.id.tab_title);
        tabText.setText(tabTitles[index]);
        return tabView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
