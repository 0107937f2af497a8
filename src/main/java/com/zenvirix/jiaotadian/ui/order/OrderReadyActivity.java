/*
 * Shows one order's stock-preparation records in a list fetched from OrderApi. initViews reads the
 * order id from the "order_id_tag" extra and creates the handler, and initData attaches the
 * adapter and starts loadOrder. loadOrder fetches on a worker thread and sends message 1 for
 * response code 100, or 2 otherwise. The handler then appends the records or shows the load error
 * on the main thread.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderReadyAdapter;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.order.OrderReadyResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.refresh.widget.style.footer.RefreshFooterView;
import lib.refresh.ui.header.style.RefreshHeaderView;

/**
 * 备货记录
 */
public class OrderReadyActivity extends BaseActivity {

    /**
     * Both fields are filled by ButterKnife.bind in createContentView and must be set before
     * initViews configures the refresh layout.
     */
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    private OrderReadyAdapter adapter;
    private ActivityHandler messageHandler;
    private Context context;

    /**
     * The adapter receives this same list instance, so appendRecords can add to it and notify the
     * adapter without handing over a new list.
     */
    private List<OrderReadyResponse> orderList;
    private String orderId = "";
    /**
     * Written by the worker thread in loadOrder and read on the main thread in appendRecords. The
     * message is sent after the write, so the handler sees the response from that load.
     */
    private OrderReadyResponse orderResponse;

    private void loadOrder() {
        new Thread(() -> {
            // Blocking request run off the main thread; orderId is "" when the intent had no
            // extras or no "order_id_tag" key.
            String json = OrderApi.getOrderReadLog(orderId);
            orderResponse = new OrderReadyResponse(json);
            Message message = Message.obtain();
            // Any code other than 100 is reported as failure (what 2), and no records are read.
            if (orderResponse.getCode() == 100) {
                message.what = 1;
            } else {
                message.what = 2;
            }
            messageHandler.sendMessage(message);
        }).start();
    }

    private void appendRecords() {
        List<OrderReadyResponse> list = orderResponse.getRecords();
        orderList.addAll(list);
        adapter.notifyDataSetChanged();

        // The empty view appears only when nothing was loaded, for example a code-100 response
        // with zero records.
        if (orderList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    protected void initData() {
        // Relies on context and the handler set in initViews, so initViews must run first.
        orderList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OrderReadyAdapter(context, orderList);
        recyclerView.setAdapter(adapter);

        loadOrder();
    }

    @Override
    protected void initViews() {
        titleText.setText("备货记录");

        context = this;
        messageHandler = new ActivityHandler(this);

        RefreshHeaderView header = new RefreshHeaderView(context);
        RefreshFooterView footer = new RefreshFooterView(context);
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.order_gray2));
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // Refresh, load-more and auto load-more are all off; the header and footer are configured,
        // but only initData's call loads the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("order_id_tag", "");
        }
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_order_ready, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private class ActivityHandler extends Handler {
        WeakReference<OrderReadyActivity> activityRef;

        public ActivityHandler(OrderReadyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    hideErrorView();
                    appendRecords();
                    break;
                case 2:
                    showLoadError();
                    break;
            }
        }
    }
}
