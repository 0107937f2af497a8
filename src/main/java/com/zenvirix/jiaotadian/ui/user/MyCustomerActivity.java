/*
 * Shows a paginated, pull-to-refresh list of customers for a phone number passed in the launching
 * intent. initViews reads the phone and wires the XRecyclerView's refresh and load-more listeners,
 * which adjust the page and call loadCustomers. initData starts the first load. showCustomers
 * merges a received page into the shared list, and showError ends the matching indicator and rolls
 * the page back.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import shared.core.app.model.user.MyCustomerModel;
import app.common.ToastUtils;
import com.zenvirix.jiaotadian.adapter.user.MyCustomerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerActivity extends BaseActivity {
    /**
     * Page index starts at 1. Refresh resets it to 1, and load-more advances it before the request
     * is sent.
     */
    int page = 1;
    boolean isFirstLoad = true;
    boolean isLoadingMore = false;
    boolean isRefreshing = false;
    int pageSize = 20;
    private MyCustomerAdapter adapter;
    /**
     * Key under which the launching intent must put the customer owner's phone.
     */
    public static String PHONE_EXTRA = "PHONE";
    private String phone;
    XRecyclerView xRecyclerView;
    /**
     * The adapter holds this same list instance, so it is changed in place rather than replaced.
     */
    private List<MyCustomerModel> customers;

    @Override
    protected void initData() {
        isFirstLoad = true;
        loadCustomers();
    }

    /**
     * Sends an asynchronous request for the current page and pageSize.
     */
    final void loadCustomers() {
        AlbetiaApplication.getApiService().getMyCustomerList(phone, page, pageSize)
                .enqueue(new MyCustomerListCallback(this));
    }

    @Override
    protected View createContentView() {
        // Kept in contentView so initViews can look up the recycler view inside it.
        contentView = LayoutInflater.from(this).inflate(R.layout.my_customer_list, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        leftIcon.setBackgroundResource(R.drawable.base_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("我的客户");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone = extras.getString(PHONE_EXTRA);
        } else {
            ToastUtils.showToast(MyCustomerActivity.this, "参数异常");
            finish();
        }
        xRecyclerView = contentView.findViewById(R.id.xrecyclerview);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layout);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                page = 1;
                loadCustomers();
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // For example, with page 1 shown this requests page 2. If that fails, showError
                // returns page to 1.
                page++;
                loadCustomers();
            }
        });
        customers = new ArrayList<>();
    }

    void showError(String msg) {
        // Only the first failed load swaps the loading view for the error view.
        if (isFirstLoad) {
            hideLoading();
            showLoadError();
            isFirstLoad = false;
        }
        if (isLoadingMore) {
            xRecyclerView.loadMoreComplete();
            // The failed page is asked for again on the next load-more.
            if (page > 1) page--;
        }
        if (isRefreshing) {
            xRecyclerView.refreshComplete();

        }
        ToastUtils.showToast(MyCustomerActivity.this, msg);
    }

    void showCustomers(List<MyCustomerModel> data) {
        // Page 1 means a first load or refresh, so its items replace the list. For example, 40
        // loaded items become the fresh 20.
        if (page == 1) {
            customers.clear();
        }
        customers.addAll(data);
        // The adapter is built from the first data, and later pages only trigger a redraw.
        if (adapter == null) {
            adapter = new MyCustomerAdapter(MyCustomerActivity.this, customers);
            xRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
