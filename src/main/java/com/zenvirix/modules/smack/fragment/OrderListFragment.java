/*
 * Shows one tab's order list. loadData resets paging and first requests the platform list;
 * ShareConfigCallback stores shareConfig and calls startLoading. startLoading runs
 * OrderListLoadTask on a worker thread, which fills newOrders and loadMoreFlag and posts a
 * message. OrderListMessageHandler routes that message on the main thread to showOrders or
 * showError. Item taps go to the OrderListListener, which OrderTabsFragment forwards to the
 * dialog.
 */
package com.zenvirix.modules.smack.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.order.OrderListModel;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 订单列表碎片类
 *
 */

public class OrderListFragment extends BaseFragment implements OrderActionListener {

    /**
     * 消息成功
     */
    private final int successWhat = 1;
    /**
     * 消息失败
     */
    private final int errorWhat = 2;
    /**
     * Sent by the load task for server code 425. The handler then shows the empty list and toasts
     * the server message.
     */
    private final int emptyWhat = 3;
    /**
     * 加载显示列表
     */
    private RecyclerView recyclerView;
    /**
     * Set in createView, so initViews and showOrders must run after it.
     */
    private Context context;
    /**
     * 显示的订单列表
     */
    private List<OrderInfo> orders;
    /**
     * 显示的订单列表适配器
     */
    private OrderAdapter adapter;
    /**
     * 加载的页数
     */
    int page = 1;
    /**
     * 第一次加载
     */
    private boolean firstLoad = true;
    /**
     * 有没有加载更多标志
     */
    String loadMoreFlag = "0";
    /**
     * 用户编号
     */
    String userId;
    /**
     * 订单状态
     */
    String orderState;
    /**
     * 从网络加载的订单结果
     */
    OrderListModel orderListResult;
    /**
     * 本次网络结果加载的订单列表
     */
    List<OrderInfo> newOrders;

    /**
     * 订单列表监听
     */
    private OrderListListener listener;
    /**
     * Null, or equal to userId, selects the user's own order list in OrderListLoadTask; any other
     * value selects that customer's order pager.
     */
    String customerId;
    /**
     * Its type is sent with the user-order request, and "1" is sent while it is still null.
     */
    MarketItem shareConfig;
    private boolean showSendButton;

    interface OrderListListener {
        void onOrderSelected(OrderInfo orderInfo);

        void onOrderIdSelected(String orderId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_order_list, null);
        return rootView;
    }

    @Override
    public void initViews() {
        // Reads the arguments built per tab by OrderTabsFragment, including the order state
        // string.
        userId = UserUtils.getUserId(context);
        customerId = getArguments().getString(OrderDetailDialogFragment.ARG_CUSTOMER_ID);
        orderState = getArguments().getString("orderState");
        showSendButton = getArguments().getBoolean(OrderDetailDialogFragment.ARG_SHOW_SEND_BUTTON, false);
        headerLayout.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.order_list_rv);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter wraps this same list, so clearing it and calling addAll then
        // notifyDataSetChanged refreshes the view without a new adapter.
        orders = new ArrayList<>();

    }

    @Override
    public void loadData() {
        // Restarts from page 1 so that the next showOrders replaces the list and hides the loading
        // view again.
        page = 1;
        firstLoad = true;
        requestOrders();
    }

    /**
     * 请求项目平台数据
     */
    private void requestOrders() {
        ApiRequest apiRequest = new ApiRequest();
        // The order list is requested only after this call completes, through ShareConfigCallback.
        Call<String> listCall = ApiClient.create(ApiService.class).getPlatforms(RequestBuilder.buildSceneBody("2"));
        apiRequest.request(listCall, new ShareConfigCallback(this));
    }

    /**
     * 开始加载数据
     */
    final void startLoading() {
        // The blocking network call must stay off the main thread; the result comes back through
        // handler.
        Thread thread = new Thread(new OrderListLoadTask(this));
        thread.start();
    }

    /**
     * 显示数据
     */
    final void showOrders() {
        // The loading indicator is hidden only once, after the first result.
        if (firstLoad) {
            hideLoading();
            firstLoad = false;
        }
        // Page 1 replaces the list and later pages append to it. If page 1 returns nothing, the
        // empty view is shown; an empty later page leaves the list as it was.
        if (null != newOrders && newOrders.size() != 0) {
            if (page == 1) {
                orders.clear();
            }
            orders.addAll(newOrders);
        } else if (page == 1) {
            showCustomEmpty(R.drawable.no_data_icon, "暂时还没有订单喔", "");
        }
        // The adapter is created on the first result; later results only notify the existing
        // adapter.
        if (null == adapter) {
            adapter = new OrderAdapter(context, orders, this, showSendButton);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OrderListListener listener) {
        this.listener = listener;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new OrderListMessageHandler(this);


    @Override
    public void onItemClick(int position, View view) {
        // A tap on the whole row passes the full OrderInfo. A tap on the item container passes
        // only the order id, which opens the detail page.
        switch (view.getId()) {
            case R.id.root:
                listener.onOrderSelected(orders.get(position));
                break;
            case R.id.item_container:
                listener.onOrderIdSelected(orders.get(position).getOrderId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued success and error messages are removed so they are not delivered after destroy.
        if (null != handler) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    /**
     * A failure on the first load replaces the loading view with the error view; later failures
     * only toast. An empty message shows no toast.
     */
    final void showError(String msg) {
        if (firstLoad) {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }
}
