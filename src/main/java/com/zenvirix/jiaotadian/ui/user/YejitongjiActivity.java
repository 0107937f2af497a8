/*
 * Sales statistics screen. initData requests the platform tabs through ApiRequest, with the result
 * going to YejitongjiDataCallback. loadStatisticsAsync fetches order statistics for the current
 * user on a worker thread, filtered by selectedTab, and reports through
 * YejitongjiStatisticsHandler. On success, statisticsList is set before the message is sent.
 * showStatistics then binds a StatisticExpandableAdapter and group and child listeners, or shows
 * the empty view. onDestroy drops any pending success or failure messages.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.StatisticExpandableAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

/**
 * 业绩统计
 */

public class YejitongjiActivity extends BaseActivity {
    /**
     * 展示的视图
     */
    private ExpandableListView expandableListView;
    /**
     * 返回按钮
     */
    private RelativeLayout backLayout3;
    /**
     * 上下文对象
     */
    Context context;
    /**
     * Empty-state container looked up from rl_empty_2 in initViews.
     */
    RelativeLayout emptyLayout;
    /**
     * 业绩统计栏目页
     */
    TabLayout tabLayout;
    /**
     * tab点击对象
     */
    MarketItem selectedTab;

    /**
     * 获取成功
     */
    private final int TYPE_SUCCESS = 0;
    /**
     * 获取失败
     */
    private final int TYPE_FAILURE = 1;
    /**
     * 业绩统计数据
     */
    List<OrderStatisticsResponse> statisticsList;
    String[] months = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    /**
     * Receives TYPE_SUCCESS and TYPE_FAILURE from loadStatisticsAsync.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new YejitongjiStatisticsHandler(this);

    /**
     * 获取业绩统计列表
     */
    final void loadStatisticsAsync() {
        // statisticsList is written on the worker thread before sendMessage, so the handler reads
        // it only after this write.
        new Thread(() -> {
            String userId = UserUtils.getUserId(context);
            // The current time in milliseconds, sent as a decimal string.
            String time = String.valueOf(System.currentTimeMillis());
            // With no tab selected, "-1" is sent as the platform id.
            String json = ApiClient2.getOrderStatistics(userId, time, selectedTab == null ? "-1" : String.valueOf(selectedTab.getId()));
            OrderStatisticsResponse orderStatisticsResponse = new OrderStatisticsResponse(json);
            Message message = Message.obtain();
            // Codes 100 and 425 are both treated as success. A null data list on either code leads
            // showStatistics to the empty view.
            if (orderStatisticsResponse.getCode() == 100 || orderStatisticsResponse.getCode() == 425) {
                message.what = TYPE_SUCCESS;
                statisticsList = orderStatisticsResponse.getData();
            } else {
                message.what = TYPE_FAILURE;
                // On failure the server message travels in obj, and statisticsList keeps its
                // earlier value.
                message.obj = orderStatisticsResponse.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * 获取平台tab数据
     */
    private void requestStatistics() {
        // The tab data arrives in YejitongjiDataCallback rather than being returned here.
        new ApiRequest().execute(ApiClient.create(ApiService.class).getPlatforms(RequestBuilder.build("3")), new YejitongjiDataCallback(this));
    }

    /**
     * 获取到的业绩数据展示在此处
     */
    final void showStatistics() {
        // Listeners are attached only when there is data; a null or empty list shows the empty
        // view without binding an adapter.
        if (statisticsList != null && statisticsList.size() != 0) {
            // A new adapter is built on every call, replacing the previous one.
            StatisticExpandableAdapter yejiStatisticsAdapter = new StatisticExpandableAdapter(statisticsList, context);
            this.expandableListView.setAdapter(yejiStatisticsAdapter);
            this.expandableListView.setOnGroupClickListener(new YejitongjiCustomerGroupClickListener(this));
            this.expandableListView.setOnGroupExpandListener(new YejitongjiGroupExpandListener(this));
            this.expandableListView.setOnGroupCollapseListener(new YejitongjiGroupCollapseListener(this));
            this.expandableListView.setOnChildClickListener(new YejitongjiRankingClickListener(this));
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void initData() {
        // The error view is hidden before the platform request starts.
        hideErrorView();
        ActivityStack.getInstance().addActivity(this);
        this.requestStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Only the two codes this screen sends are removed, so a result queued before
            // destruction is not delivered.
            this.handler.removeMessages(TYPE_SUCCESS);
            this.handler.removeMessages(TYPE_FAILURE);
        }
    }

    @Override
    protected View createContentView() {
        this.context = YejitongjiActivity.this;
        this.contentView = View.inflate(this.context, R.layout.activity_yejitongji, null);
        return this.contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("业绩统计");
        // The standard left icon is hidden; rl_back_3 closes the screen instead.
        leftIcon.setVisibility(View.GONE);
        this.backLayout3 = findViewById(R.id.rl_back_3);
        this.emptyLayout = findViewById(R.id.rl_empty_2);
        this.tabLayout = findViewById(R.id.tablayout_yeji);
        this.expandableListView = findViewById(R.id.expandablelistview);
        this.backLayout3.setOnClickListener(view -> finish());
    }

    /**
     * Inflates a fresh item_yeji_child view on each call showing the item's name; marketItem must
     * be non-null.
     */
    public View getGroupView(MarketItem marketItem) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_yeji_child, null);
        TextView areaName = view.findViewById(R.id.area_name);
        areaName.setText(marketItem.getName());
        return view;
    }
}
