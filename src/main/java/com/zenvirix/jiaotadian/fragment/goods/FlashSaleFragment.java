/*
 * Shows one flash-sale session passed in the fragment's arguments: a header with the sale status,
 * a countdown while the sale runs, and then the session's goods. loadData calls loadGoods, which
 * compares the session's start and end times with the current time in seconds to choose the
 * status. Only in the running case does it seed hours, minutes and seconds and start a Timer. Each
 * tick reaches the handler as a message sent by TickTask, and tickCountdown and twoDigits count
 * down and format the time. onDestroy cancels the timer and its task.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.FlashSaleAdapter;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.DensityUtil;
import lib.common.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 秒杀商品fragment
 */
public class FlashSaleFragment extends BaseFragment {
    private Context context;
    private XRecyclerView recyclerView;
    private FlashSaleSession goods;
    public static String ARG_ITEM_DATA = "item_data";
    public static String ARG_POSITION = "position";
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    int position;
    Timer timer;
    TimerTask timerTask;
    DataCallback listener;
    /**
     * The same value that TickTask puts in msg.what for each tick.
     */
    private final int TICK_WHAT = 10000000;
    View headerView;
    /**
     * Countdown fields that loadGoods replaces with the remaining time before starting the timer;
     * tickCountdown then steps them down.
     */
    long hours = 1;
    long minutes = 1;
    long seconds = 1;
    // 为 true 时倒计时的秒数多加一秒
    public  boolean addSecond = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    /**
     * 倒计时显示
     */
    void tickCountdown() {
        // Borrows from minutes and hours like a clock, so 1:00:00 becomes 0:59:59. At 0:00:00 the
        // hours drop below zero and everything is clamped back to 0:00:00, so the countdown holds
        // at zero once it ends.
        --seconds;
        if (seconds < 0) {
            --minutes;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                --hours;
                if (hours < 0) {
                    hours = 0;
                    minutes = 0;
                    seconds = 0;
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater savedInstanceState, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_flashsale, null);
        return rootView;
    }

    @Override
    public void initView() {
        // 获取传过来的数据
        Bundle bundle = getArguments();
        // Without arguments, position and goods keep their defaults.
        if (bundle != null) {
            position = bundle.getInt(ARG_POSITION, 0);
            goods = (FlashSaleSession) bundle.getParcelable(ARG_ITEM_DATA);
        }
        headerLayout.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dip2px(context, 20));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    private void onItemClick(int position) {

    }

    /**
     * 数字小于10时在前面加上0
     *
     * @param number 数字
     * @return 如果小于10返回前面加了0的字符串，否则返回数字本身
     */
    String twoDigits(long number) {
        // For example, 7 gives 07 and 12 gives 12.
        if (number >= 10) {
            return "" + number;
        }
        return "0" + number;
    }

    @Override
    public void loadData() {
        loadGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 开启计时
     */
    private void startTimer() {
        // Ticks start at once and repeat every 1000 ms. A second call cancels the earlier timer
        // before starting another.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TickTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    public void loadGoods() {
        // The content view is shown 200 ms later through the handler, whichever branch below runs.
        handler.postDelayed(new RefreshRunnable(this), 200);
        // When two header views are present, all are removed before a fresh header is added.
        if (recyclerView.getHeaderViewCount() == 2) {
            recyclerView.removeAllHeaderView();
        }
        recyclerView.removeAllViews();
        // A missing or empty goods list shows the empty screen and returns before any header or
        // timer is set up.
        if (goods.getGoodsList() == null || goods.getGoodsList().size() == 0) {
            showCustomEmpty(R.drawable.no_order, "敬请期待", "");
            return;
        }
        // Times are compared in whole seconds. Start and end are parsed from strings with
        // Long.valueOf, which throws NumberFormatException on non-numeric text.
        long currentTime = System.currentTimeMillis() / 1000;
        long start = Long.valueOf(goods.getStartTime());
        long end = Long.valueOf(goods.getEndTime());
        headerView = LayoutInflater.from(context).inflate(R.layout.flash_sale_header, null);
        LinearLayout countLayout = headerView.findViewById(R.id.count_layout);
        TextView statusText = headerView.findViewById(R.id.status_text);
        TextView endText = headerView.findViewById(R.id.end_text);
        firstButton = headerView.findViewById(R.id.first_button);
        secondButton = headerView.findViewById(R.id.second_button);
        thirdButton = headerView.findViewById(R.id.third_button);
        recyclerView.addHeaderView(headerView);
        // Both bounds are inclusive. With start 100 and end 200, a current time of 200 still
        // counts as running, 99 as upcoming and 201 as ended.
        if (start <= currentTime && currentTime <= end) {
            countLayout.setVisibility(View.VISIBLE);
            endText.setVisibility(View.VISIBLE);
            statusText.setText("正在秒杀");
            // The remaining seconds are split into three parts, used as hours, minutes and
            // seconds. The current time is read again here rather than reusing currentTime.
            long[] remain = TimeUtils.splitSeconds(Long.valueOf(goods.getEndTime()) - (System.currentTimeMillis() / 1000));
            hours = remain[0];
            minutes = remain[1];
            seconds = remain[2];
            // addSecond raises only the seconds part by one, so 0:05:30 becomes 0:05:31.
            if(addSecond){
                seconds=remain[2]+1;
            }
            Log.e("isAddSecond", "" + addSecond);
            // Only the running case starts the timer; upcoming and ended sessions show no
            // countdown.
            startTimer();
        } else if (start > currentTime) {
            countLayout.setVisibility(View.GONE);
            endText.setVisibility(View.GONE);
            statusText.setText("即将开始");
        } else {
            countLayout.setVisibility(View.GONE);
            endText.setVisibility(View.GONE);
            statusText.setText("已结束");
        }
        FlashSaleFragment that = this;
        FlashSaleAdapter adapter = new FlashSaleAdapter(goods, context,
                (pos) -> that.onItemClick(pos));
        recyclerView.setAdapter(adapter);
    }
}
