/*
 * Welfare centre screen that loads welfare categories on a background thread through
 * WelfareDataTask and shows one tab and page per category. onDataLoaded turns a non-empty
 * wealthList into tab titles and then calls setupTabs. setupTabs creates one DateFragment per
 * category, carrying that category's welfare list, and links the tabs to the pager. A null or
 * empty list shows the empty view instead. showLoadError hides loading, shows the error view and
 * toasts any non-empty message.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.usercenter.DateFragment;
import com.zenvirix.jiaotadian.model.user.WelfareType;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import app.common.ToastUtils;

import java.util.List;

/**
 * 福利中心
 */

public class WelfareCentreActiivty extends BaseActivity {

    /**
     * 滑动tablayout
     */
    private TabLayout tabLayout;
    /**
     * 可滑动viewpager
     */
    private MineWealthViewPager viewPager;
    private RelativeLayout emptyLayout;

    /**
     * 上下文对象
     */
    Context context;
    /**
     * Filled index by index from wealthList in setupTabs, so fragments[i] belongs to
     * wealthList.get(i).
     */
    Fragment[] fragments;
    /**
     * 分类数据源
     */
    List<WelfareType> wealthList;
    /**
     * Same length and order as wealthList; entry i is the type name of category i.
     */
    String[] titles;

    /**
     * 获取成功
     */
    private final int TYPE_SUCCESS = 0;
    /**
     * 获取失败
     */
    private final int TYPE_FAILURE = 1;

    @SuppressLint("HandlerLeak")
    Handler handler = new WelfareCentreHandler(this);

    /**
     * 获取分类及数据
     */
    private void loadData() {
        // The task runs off the main thread; wealthList must be set before onDataLoaded reads it.
        new Thread(new WelfareDataTask(this)).start();
    }

    /**
     * 显示分类及数据
     */
    final void onDataLoaded() {
        hideLoading();
        if (this.wealthList != null && this.wealthList.size() != 0) {
            // For three categories this makes a 3-slot array holding their type names in list
            // order.
            this.titles = new String[this.wealthList.size()];
            for (int i = 0; i < this.wealthList.size(); i++) {
                this.titles[i] = this.wealthList.get(i).getTypeName();
            }
            this.setupTabs();
        } else {
            // With no categories, no tabs or fragments are built and only the empty view shows.
            showEmptyOrError(R.drawable.no_wallposter, "暂无数据,敬请期待", "");
        }
    }

    /**
     * 启动分页数据视图
     */
    private void setupTabs() {
        // One tab and one fragment per WelfareType, in list order, so the tab and page indexes
        // match.
        this.fragments = new Fragment[this.wealthList.size()];
        for (int i = 0; i < this.wealthList.size(); i++) {
            Bundle bundle = new Bundle();
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.wealthList.get(i).getTypeName()));
            bundle.putParcelableArrayList(DateFragment.DATE_KEY, this.wealthList.get(i).getWelfares());
            this.fragments[i] = Fragment.instantiate(this, DateFragment.class.getName(), bundle);
        }
        // The limit equals the page count, so with 4 categories all 4 pages stay alive once
        // created and are not rebuilt on swipes.
        this.viewPager.setOffscreenPageLimit(this.fragments.length);
        this.viewPager.setAdapter(new WelfareCentrePagerAdapter(this, this.getSupportFragmentManager()));
        // Linking is done after the adapter is set, so the TabLayout attaches to a pager that
        // already has its pages.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    /**
     * A null or empty message still shows the error view but skips the toast.
     */
    final void showLoadError(String message) {
        hideLoading();
        showLoadError();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this.context, message);
        }
    }

    @Override
    protected void initData() {
        this.loadData();
    }

    @Override
    protected View createContentView() {
        // context is set here, so code that reads this.context depends on createContentView having
        // run first.
        this.context = WelfareCentreActiivty.this;
        this.contentView = View.inflate(this.context, R.layout.activity_welfare_center, null);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        // Loading is hidden here at start, and this activity is added to the shared ActivityStack.
        hideLoading();
        this.titleText.setText("福利中心");
        this.tabLayout = findViewById(R.id.tablayout);
        this.viewPager = findViewById(R.id.viewpager);
        this.emptyLayout = findViewById(R.id.tablayout_container);
        ActivityStack.getInstance().addActivity(this);
    }
}
