/*
 * Builds a tabbed wealth screen whose tabs depend on the signed-in user's level read from
 * UserUtils. initViews picks the tab titles, sizes the fragment array and sets the role type for
 * each lower tab. initData then calls setupTabs, which builds the fragments and binds the pager to
 * the TabLayout. That order is required: if the level was empty or unknown, titles stays null and
 * setupTabs returns without adding any tabs.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.MineWealthFragment;
import com.zenvirix.jiaotadian.fragment.UserWealthListFragment;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

public class UserWealthActivity extends BaseActivity {
    private TabLayout tabLayout;
    /**
     * Sized in initViews to match titles exactly; setupTabs fills one slot per title.
     */
    Fragment[] fragments;
    private MineWealthViewPager viewPager;
    private RelativeLayout tabLayoutRelative;
    private ImageView dividerView;
    private String userLevel;
    /**
     * Holds one entry per tab after the first, in tab order, so tab i uses roleTypes[i - 1].
     */
    private Integer[] roleTypes;
    String[] titles;

    @Override
    protected void initData() {
        setupTabs();
    }

    /**
     * Tab 0 always gets MineWealthFragment with an empty bundle. Every later tab gets
     * UserWealthListFragment with its role type in the bundle. For level "2" the titles have three
     * entries and roleTypes is {3, 4}, so tab 1 gets role 3 and tab 2 gets role 4.
     */
    private void setupTabs() {
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles[i]);
            tabLayout.addTab(tab);
            if (i == 0) {
                // Level "4" leaves roleTypes null, but with one title the loop only reaches this
                // branch, so it is never indexed.
                fragments[0] = Fragment.instantiate(this, MineWealthFragment.class.getName(), bundle);
            } else {
                bundle.putInt(UserWealthListFragment.ROLE_TYPE, roleTypes[i - 1]);
                fragments[i] = Fragment.instantiate(this, UserWealthListFragment.class.getName(), bundle);
            }
        }
        // The limit equals the page count, so the pager keeps every fragment alive instead of
        // recreating them on swipe.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new WealthPagerAdapter(UserWealthActivity.this, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected View createContentView() {
        contentView = LayoutInflater.from(this).inflate(R.layout.user_wealth, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.view_pager);
        tabLayoutRelative = findViewById(R.id.tablayout_relative);
        dividerView = findViewById(R.id.divider_view);
        // The level is compared below as the strings "1" to "4", not as numbers.
        userLevel = UserUtils.getUserInfo(this, "user_level");
        // Returning here also skips the title and back-button setup, and titles stays null, so no
        // tabs are built later.
        if (TextUtils.isEmpty(userLevel)) {//获取用户角色类型异常
            ToastUtils.showToast(UserWealthActivity.this, "参数错误");
            return;
        }
        //用户角色类型（1总部，2运营专员，3业务员，4合作商）
        switch (userLevel) {
            case "1":
                titles = new String[]{"总部","运营专员", "业务员", "合作商"};
                fragments = new Fragment[4];
                roleTypes = new Integer[]{2, 3, 4};
                break;
            case "2":
                titles = new String[]{"运营专员", "业务员", "合作商"};
                fragments = new Fragment[3];
                roleTypes = new Integer[]{3, 4};
                break;
            case "3":
                titles = new String[]{"业务员", "合作商"};
                fragments = new Fragment[2];
                roleTypes = new Integer[]{4};
                break;
            case "4":
                titles = new String[]{"合作商"};
                fragments = new Fragment[1];
                // Only one page exists at this level, so the tab strip and its divider are hidden.
                tabLayoutRelative.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        titleText.setText("我的财富");
        leftIcon.setBackgroundResource(R.drawable.base_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
