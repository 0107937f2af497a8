/*
 * Shows the orders of one customer in a paged, pull-to-refresh list and opens an order's detail
 * when it is tapped. requestGoodsData fetches a page on a new thread and stores the parsed orders
 * and total in fields. It then sends message 1 for success, or message 2 with the error text, to
 * the handler. showGoodsList and finishLoadWithMessage update the list; both branch on pageNum, so
 * it must still hold the requested page when they run. goodsList is the displayed list, while
 * fetchedGoods holds only the latest page.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderAdapter;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.order.OrderListModel;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerBuyGoodsListActivity extends BaseActivity implements OrderActionListener {
    /**
     * Intent extra keys. initViews reads the phone under PHONE_KEY and takes the customer id from
     * CustomerInfoDialogFragment's key.
     */
    public static String PHONE_KEY = "customer_phone", CUSTOMER_ID = "customer_id", GOODS_ID = "goods_id";

    private Context context;
    private OrderAdapter adapter;
    /**
     * goodsList accumulates every loaded page for the adapter; fetchedGoods is overwritten by each
     * request with that page alone.
     */
    private List<OrderInfo> goodsList, fetchedGoods;
    /**
     * Total count as text from the last successful response; it starts at "0".
     */
    String totalCount = "0";
    private int listType = 1;
    private final int firstPageMode = 1;
    private final int loadMorePageMode = 2;
    int pageNum = 1;
    /**
     * Rows per request. pageNum starts at 1, and finishLoadWithMessage steps it back after a
     * failed later page.
     */
    final int pageSize = 30;
    /**
     * Stays true until the first result, success or failure, hides the full-screen loading state.
     */
    private boolean firstLoad = true;
    private String customerPhone;
    private String customerId;
    private Bundle bundle;
    private String userPhone;
    XRecyclerView listView;

    @SuppressLint("HandlerLeak")
    Handler handler = new CustomerBuyGoodsHandler(this);

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.buy_goods_list_activity, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("客户买过的商品");
        Intent intent = getIntent();
        customerPhone = intent.getStringExtra(PHONE_KEY);
        customerId = intent.getStringExtra(CustomerInfoDialogFragment.CUSTOMER_ID_KEY);
        // List type from the intent, or 1 when the extra is absent.
        listType = intent.getIntExtra(OrderListFragment.PLATFORM_ID_KEY, 1);
        listView = contentView.findViewById(R.id.xrv_order);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        listView.setLoadingListener(new CustomerBuyGoodsRefreshListener(this));

        if (UserUtils.isLogin(context)) {
            userPhone = UserUtils.getUserPhone(context);
        } else {
            userPhone = "0";
        }
        goodsList = new ArrayList<>();
        bundle = new Bundle();
    }

    @Override
    protected void initData() {
        requestGoodsData();
    }

    public void requestGoodsData() {
        // The request runs on a new thread, and results reach the UI only through the handler
        // message sent at the end.
        new Thread(() -> {
            Message msg = Message.obtain();
            // The same fixed order time, appointment bounds, -1 and empty string go with every
            // request; only customer, phone and paging change between calls.
            String orderTime = "0";
            String appointmentTime = "0";
            String goodsData = OrderApi.getCustomerOrderPager(customerId,
                    customerPhone, orderTime, pageNum, pageSize,
                    -1, appointmentTime, appointmentTime, "");
            OrderListModel model = new OrderListModel(goodsData);
            model.parseData();
            // Code 100 is success: the page and total are stored before the message is sent, so
            // the handler sees them. Any other code carries the model's message as obj.
            if (model.getCode() == 100) {
                fetchedGoods = model.getOrderList();
                totalCount = model.getTotalCount();
                msg.what = 1;
            } else {
                msg.what = 2;
                msg.obj = model.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    final void showGoodsList() {
        // The full-screen loading state is hidden only once, on the first result.
        if (firstLoad) {
            hideLoading();
            firstLoad = false;
        }
        // Page 1 comes from a refresh or the initial load, so the pull spinner stops; later pages
        // stop the load-more footer.
        if (pageNum == 1) {
            listView.refreshComplete();
        } else {
            listView.loadMoreComplete();
        }
        // An empty page 1 shows the empty screen. An empty later page marks the end of data, e.g.
        // pageNum 3 with no rows calls setNoMore(true) and keeps the rows already shown.
        if (fetchedGoods == null || fetchedGoods.size() == 0) {
            if (pageNum == 1) {
                showEmptyOrError(R.drawable.no_data, "暂无数据", "");
            } else {
                listView.setNoMore(true);
            }
        } else {
            // Page 1 replaces the list and later pages append, e.g. 30 rows on page 2 after 30 on
            // page 1 gives 60.
            if (pageNum == 1) {
                goodsList.clear();
            }
            goodsList.addAll(fetchedGoods);

        }

        // The adapter is made on the first call and reused; later calls only notify it.
        if (adapter == null) {
            adapter = new OrderAdapter(context, goodsList, this, false);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Error path: the full error screen appears only on the first load; later failures stop
     * spinners and toast, and a failed load-more steps the page back so it is asked for again.
     */
    final void finishLoadWithMessage(String message) {
        if (firstLoad) {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }
        if (pageNum == 1) {
            listView.refreshComplete();
        } else {
            listView.loadMoreComplete();
            pageNum--;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // position indexes goodsList, the accumulated list, and that order's id goes to the detail
        // screen as "orderId".
        intent.putExtra("orderId", goodsList.get(position).getOrderId());
        startActivity(intent);
    }
}
