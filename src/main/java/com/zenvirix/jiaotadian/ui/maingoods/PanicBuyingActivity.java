/*
 * Shows flash-sale sessions as tabs over a pager, one FlashSaleFragment per session. A background
 * PanicBuyingLoadTask fills seckillItems and reports through handler, after which setupTabs builds
 * the fragments and tab views. Each tab's status comes from comparing the session's start and end
 * second timestamps with the current time, and the running session becomes currentIndex. Fragments
 * call onResult with their position to refresh every status, select the running tab and load goods
 * for that page and the next.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.goods.FlashSaleFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.Objects;

public class PanicBuyingActivity extends BaseActivity implements DataCallback {
    ArrayList<FlashSaleSession> seckillItems;
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private RelativeLayout tabContainer;
    private int currentIndex;
    /**
     * These are the message codes for the load result sent to handler.
     */
    private final int MSG_LOAD_SUCCESS = 1;
    private final int MSG_LOAD_FAILED = 2;
    String pendingMessage;
    Context context;
    /**
     * Holds one fragment per session, indexed like seckillItems, built in setupTabs and used again
     * in onResult.
     */
    FlashSaleFragment[] tabFragments;
    @SuppressLint("HandlerLeak")
    Handler handler = new PanicBuyingHandler(this);

    /**
     * 加载秒杀时间段数据
     */
    private void loadSeckillData() {
        new Thread(new PanicBuyingLoadTask(this)).start();
    }

    /**
     * 设置选项卡
     */
    final void setupTabs() {
        // With no sessions only the empty view is shown, and tabFragments stays null.
        if (seckillItems == null || seckillItems.size() == 0) {
            showEmptyView();
            return;
        }

        tabLayout.setupWithViewPager(viewPager);
        tabFragments = new FlashSaleFragment[seckillItems.size()];
        // 创建Fragment
        for (int i = 0; i < seckillItems.size(); i++) {
            Bundle arguments = new Bundle();
            arguments.putInt(FlashSaleFragment.ARG_POSITION, i);
            arguments.putParcelable(FlashSaleFragment.ARG_ITEM_DATA, seckillItems.get(i));
            tabFragments[i] = (FlashSaleFragment) Fragment.instantiate(this,
                    FlashSaleFragment.class.getName(), arguments);
            tabFragments[i].setListener(this);
        }
        // The offscreen limit equals the session count, so every page stays created once loaded.
        viewPager.setOffscreenPageLimit(seckillItems.size()); // 预加载所有页面

        viewPager.setAdapter(new PanicBuyingPagerAdapter(this, getSupportFragmentManager()));

        // 设置自定义选项卡视图
        for (int i = 0; i < seckillItems.size(); i++) {
            // The tabs exist because setupWithViewPager creates them once the adapter is set, so
            // getTabAt(i) has a tab for each session here.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customTabView = createTabView(i);
            Objects.requireNonNull(tab).setCustomView(customTabView);
        }

        // 选项卡选择监听器
        tabLayout.addOnTabSelectedListener(new PanicBuyingTabListener(this));

        // 初始选中项
        tabLayout.getTabAt(currentIndex).select();
        // After setup, tab 0 is already selected, so selecting it again does not report a fresh
        // selection to PanicBuyingTabListener. Its custom view is therefore styled here directly.
        if (currentIndex == 0) {
            View view = tabLayout.getTabAt(0).getCustomView();
            RelativeLayout split = view.findViewById(R.id.rl_split);
            TextView seckillStatus = view.findViewById(R.id.tv_seckill_status);
            TextView cityName = view.findViewById(R.id.tv_city_name);
            split.setBackgroundResource(R.drawable.mian_goods_bg);
            cityName.setTextColor(getResources().getColor(R.color.white));
            seckillStatus.setTextColor(getResources().getColor(R.color.text_noncheck));
        }
    }

    /**
     * 显示错误信息
     */
    void showError(String message) {
        hideLoading();
        showLoadError();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }

    @Override
    protected void initData() {
        loadSeckillData();
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_panic_buying, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setBackgroundResource(R.drawable.panic_buying_bg);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setNoScroll(false);
        tabContainer = findViewById(R.id.rl_selected);
    }

    @Override
    public void onResult(Object object) {
        // The callback object is the reporting fragment's position. For example, with four
        // sessions, position 1 loads pages 1 and 2, while position 3, the last, loads only itself.
        int position = (Integer) object;
        for (int i = 0; i < seckillItems.size(); i++) {
            FlashSaleSession item = seckillItems.get(i);
            // Times are compared in seconds. A session is running when start <= now <= end, and if
            // several are running the last one wins currentIndex.
            long currentTime = System.currentTimeMillis() / 1000;
            long startTimestamp = Long.valueOf(item.getTimestampStart());
            long endTimestamp = Long.valueOf(item.getTimestampEnd());
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            View customView = tab.getCustomView();
            RelativeLayout splitLine = customView.findViewById(R.id.rl_split);
            TextView statusView = customView.findViewById(R.id.tv_seckill_status);
            if (startTimestamp > currentTime) {
                statusView.setText("即将开始");

            } else if (endTimestamp < currentTime) {
                statusView.setText("已结束");
            } else if (startTimestamp <= currentTime && currentTime <= endTimestamp) {
                statusView.setText("秒杀中");
                currentIndex = i;
            }
        }
        // If no session is running, currentIndex keeps its earlier value.
        tabLayout.getTabAt(currentIndex).select();
        tabFragments[position].loadGoods();
        if (position != seckillItems.size() - 1) {
            tabFragments[position + 1].addSecond = true;
            tabFragments[position + 1].loadGoods();
        }
    }

    /**
     * Builds one tab's custom view from the session's name and current status. As a side effect it
     * moves currentIndex to this position when the session is running.
     */
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_panic_buying_tab, null);
        TextView cityName = tabView.findViewById(R.id.tv_city_name);
        TextView statusView = tabView.findViewById(R.id.tv_seckill_status);

        cityName.setText(seckillItems.get(position).getTimeName());
        FlashSaleSession item = seckillItems.get(position);
        long currentTime = System.currentTimeMillis() / 1000;
        long startTimestamp = Long.valueOf(item.getTimestampStart());
        long endTimestamp = Long.valueOf(item.getTimestampEnd());

        if (startTimestamp > currentTime) {
            statusView.setText("即将开始");

        } else if (endTimestamp < currentTime) {
            statusView.setText("已结束");
        } else if (startTimestamp <= currentTime && currentTime <= endTimestamp) {
            statusView.setText("秒杀中");
            currentIndex = position;
        }


        return tabView;
    }
}
