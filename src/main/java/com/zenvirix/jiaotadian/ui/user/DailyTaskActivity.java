/*
 * Daily task screen. It shows a four-cell points ranking grid on top and a tab pager of task lists
 * below, all requested for today's date. initData fires the ranking and task-list requests. Their
 * callbacks fill rankingValues, the point lists and tabTitleList, and then call initRankingAdapter
 * and initTabs. Pull-to-refresh, and any tab fragment through onRefresh, clears the ranking items
 * and requests them again. The task list is reloaded through a separate refresh callback.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.DailyTaskRankingAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.bean.DailyTaskRankingItem;
import com.zenvirix.jiaotadian.fragment.usercenter.DailyTaskFragment;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lib.refresh.ui.header.style.RefreshHeaderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements DailyTaskFragment.OnRefreshListener so that each tab fragment, given this activity by
 * setListener, can trigger onRefresh.
 */
public class DailyTaskActivity extends BaseActivity implements DailyTaskFragment.OnRefreshListener {

    RecyclerView recyclerViewRanking;
    /**
     * 页卡头标
     */
    TabLayout tablayout;
    MineWealthViewPager viewPager;
    SmartRefreshLayout refreshLayout;
    Context context;

    /**
     * 用来存放fragement
     */
    DailyTaskFragment[] tabFragments;
    /**
     * Matched to tabs by title in initTabs: pointsList to daily tabs, monthPointsList to monthly
     * tabs and yearPointsList to yearly tabs.
     */
    List<TaskInfo> pointsList;
    List<TaskInfo> monthPointsList;
    List<TaskInfo> yearPointsList;
    /**
     * Filled once in initViews from the current date and reused unchanged by every later request,
     * including refreshes.
     */
    int year = 0, month = 0, day = 0;

    /**
     * Titles of the four ranking cells; rankingValues is read at the same indexes.
     */
    private String[] tabNames = {"我的积分", "本日积分", "本月积分", "本年积分"};

    List<String> tabTitleList = new ArrayList<>();
    List<DailyTaskRankingItem> rankingItems = new ArrayList<>();
    /**
     * Must hold at least tabNames.length (4) entries before initRankingAdapter runs, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    String[] rankingValues;
    DailyTaskRankingAdapter rankingAdapter;
    @Override
    protected View createContentView() {
        context = this;
        View contentView = layoutInflater.inflate(R.layout.activity_daily_task, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("每日任务");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so add 1: January gives 0 + 1 = 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        anchorLayout.setBackgroundColor(context.getResources().getColor(R.color.albetia_index_main));
        leftIcon.setVisibility(View.GONE);
        // Four columns match the four tabNames, so the ranking cells fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewRanking.setLayoutManager(gridLayoutManager);
        refreshLayout.getLayout();
        RefreshHeaderView refreshHeader = new RefreshHeaderView(context);
        refreshLayout.setPrimaryColors(context.getResources().getColor(R.color.albetia_index_main), context.getResources().getColor(R.color.albetia_index_btn));
        refreshLayout.setRefreshHeader(refreshHeader);
        // Only pull-down refresh is enabled; pulling up loads nothing.
        refreshLayout.setEnableLoadMore(false);
        // A pull refreshes both the ranking (through onRefresh) and the task list (through
        // reloadPointsList).
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            onRefresh();
            reloadPointsList();
        });
    }

    @Override
    protected void initData() {
        // The two requests are sent together, and their replies may arrive in either order.
        loadDailyRanking();
        loadPointsList();
    }

    private void loadDailyRanking() {
        new ApiRequest().execute(ApiClient.createService(ApiService.class).
                getScore(RequestBuilder.buildDateBody(year, month, day)),
                new DailyScoreCallback(this));
    }

    private void loadPointsList() {
        new ApiRequest().execute(ApiClient.createService(ApiService.class).
                getTask(RequestBuilder.buildDateRangeBody(year, month, day)),
                new DailyTaskListCallback(this));
    }

    /**
     * Same request as loadPointsList, but the reply goes to DailyTaskRefreshCallback.
     */
    private void reloadPointsList() {
        new ApiRequest().execute(ApiClient.createService(ApiService.class).
                getTask(RequestBuilder.buildDateRangeBody(year, month, day)),
                new DailyTaskRefreshCallback(this));
    }

    /**
     * Appends one item per tab name to rankingItems on each call. Without onRefresh clearing the
     * list first, a second call would leave eight cells.
     */
    final void initRankingAdapter() {
        for (int i = 0; i < tabNames.length; i++) {
            DailyTaskRankingItem dailyTaskRankingItem = new DailyTaskRankingItem();
            dailyTaskRankingItem.setTitle(tabNames[i]);
            dailyTaskRankingItem.setValue(rankingValues[i]);
            rankingItems.add(dailyTaskRankingItem);
        }
        // The adapter is created once over rankingItems; later calls only notify it, since the
        // list object stays the same.
        if (rankingAdapter == null) {
            rankingAdapter = new DailyTaskRankingAdapter(context, rankingItems);
            recyclerViewRanking.setAdapter(rankingAdapter);
        } else {
            rankingAdapter.notifyDataSetChanged();
        }
        // The click listener is set again on every call.
        rankingAdapter.setOnItemClickListener(new DailyRankingItemClickListener(this));
    }

    final void initTabs() {
        // 给TabLayout设置ViewPager
        tablayout.setupWithViewPager(viewPager);
        // One fragment per title, each with empty arguments. The array length follows
        // tabTitleList, so it must be filled before this runs.
        tabFragments = new DailyTaskFragment[tabTitleList.size()];
        for (int i = 0; i < tabTitleList.size(); i++) {
            Bundle arguments = new Bundle();
            tabFragments[i] = (DailyTaskFragment) Fragment.instantiate(context, DailyTaskFragment.class.getName(), arguments);
            tabFragments[i].setListener(this);
        }
        // A limit equal to the tab count keeps every page alive, so data set on a fragment is not
        // lost when it scrolls off screen.
        viewPager.setOffscreenPageLimit(tabTitleList.size());
        viewPager.setAdapter(new DailyTaskPagerAdapter(this, getSupportFragmentManager()));

        for (int i = 0; i < tabTitleList.size(); i++) {
            // getTabAt returns null if the pager adapter reports fewer pages than tabTitleList, so
            // the two counts must match.
            tablayout.getTabAt(i).setCustomView(createTabView(i));
        }
        tablayout.addOnTabSelectedListener(new TabSelectedListener(this));
        //设置默认为第一个
        tablayout.getTabAt(0).select();
        View customview = tablayout.getTabAt(0).getCustomView();
        TextView tvTabName = customview.findViewById(R.id.tv_tab_table_item_name);
        tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        tvTabName.setTextColor(getResources().getColor(R.color.deep_black_50));
        ImageView ivTab = customview.findViewById(R.id.iv_tab_status);
        ivTab.setVisibility(View.VISIBLE);
        // Each tab gets the list its title names, as a first load may add tabs only for non-empty
        // lists. A tab with another title is left without data.
        for (int i = 0; i < tabTitleList.size(); i++) {
            switch (tabTitleList.get(i)) {
                case "日任务":
                case "今日任务":
                    tabFragments[i].setData(pointsList);
                    break;
                case "月任务":
                case "本月任务":
                    tabFragments[i].setData(monthPointsList);
                    break;
                case "年任务":
                case "今年任务":
                    tabFragments[i].setData(yearPointsList);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first lets initRankingAdapter rebuild the four cells from empty when the new
        // ranking arrives.
        rankingItems.clear();
        loadDailyRanking();
    }
    public View createTabView(int position) {
        // Inflated with no parent. Only the title text is set, and the selected styling is applied
        // elsewhere.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_table_item, null);
        TextView textView = view.findViewById(R.id.tv_tab_table_item_name);
        textView.setText(tabTitleList.get(position));
        return view;
    }
}
