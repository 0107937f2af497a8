/*
 * Paged list of customer records shown in an XRecyclerView. Pulling down refreshes from page 1,
 * scrolling loads the next page, and reload restarts with a new keyword and status. Each load runs
 * LoadTask on a new thread, which writes dataList and totalCount; the handler then calls
 * updateList or showError. updateList appends the page to listData, replacing it on page 1, and
 * creates the TextListAdapter the first time. firstLoad ensures the full-screen loader is
 * dismissed once per load cycle.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.TextListAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.model.user.Customer;
import com.zenvirix.jiaotadian.util.UserUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged record list that loads on a background thread and hands results back through
 * RecordLoadHandler.
 */
public class RecordListFragment extends BaseFragment {

    private Context context;
    private final int ACTION_REFRESH = 0X01, ACTION_LOAD = 0X02;

    XRecyclerView recyclerView;

    /**
     * The first page is 1. Page 1 marks a refresh in updateList and showError, while later pages
     * mark a load-more.
     */
    int pageIndex = 1;
    public int pageSize = 20;
    private boolean firstLoad = true;
    /**
     * Server total kept as a string. RefreshListener parses it to stop paging.
     */
    String totalCount = "0";
    String userToken;
    String keyword = "";
    /**
     * Status filter sent to the server, starting at "-1" until reload replaces it.
     */
    public String status = "-1";
    boolean noData = false;
    /**
     * Latest page written by LoadTask on its own thread and read by updateList. listData below
     * holds the accumulated rows the adapter shows.
     */
    List<Customer> dataList;
    private List<Customer> listData;
    private TextListAdapter adapter;

    @SuppressLint("HandlerLeak")
    Handler handler = new RecordLoadHandler(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_paged_list_fragment, null);
        return rootView;
    }

    int pageType = 1;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // Arguments must be set. The platform id defaults to 1 and is used both as the list type
        // in requests and as the adapter's page type.
        pageType = bundle.getInt(OrderListFragment.PLATFORM_ID_KEY, 1);

        headerLayout.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.coupon_xrecyclerview);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // initView must run before any load, because recyclerView, listData and userToken are set
        // here.
        recyclerView.setLoadingListener(new RefreshListener(this));
        listData = new ArrayList<>();
        userToken = UserUtils.getUserId(context);
    }

    final void startLoad() {
        new Thread(new LoadTask(this)).start();
    }

    final void updateList() {
        // firstLoad is true only for the first result after loadData or reload, so the loader is
        // hidden once per cycle.
        if(firstLoad) {
            hideLoading();
            firstLoad = false;
        }
        // Page 1 ends the pull-refresh animation; later pages end the load-more footer.
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // An empty first page shows the empty state. An empty later page only sets no-more and
        // keeps the rows already shown.
        if (dataList == null || dataList.size() == 0) {
            if (pageIndex == 1) {
                noData = true;
                showEmptyOrError(R.drawable.ic_paged_list_fragment, "暂无数据", "");
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            if (pageIndex == 1) {
                // Rows are cleared only when page 1 brings new rows, so an empty refresh leaves
                // the old rows in listData.
                listData.clear();
            }

            listData.addAll(dataList);
        }

        // The adapter holds listData itself, so later changes need only notifyDataSetChanged.
        if (null == adapter) {
            adapter = new TextListAdapter(context, listData, pageType);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loader, stores the new filters, resets the total, page and no-more footer, then
     * loads page 1.
     */
    public void reload(String keyword, String status){
        noData = false;
        showLoadingDefault();
        this.keyword = keyword;
        this.status = status;
        firstLoad = true;
        totalCount = "0";
        pageIndex = 1;
        recyclerView.reset();
        startLoad();
    }

    @Override
    public void loadData() {
        firstLoad = true;
        noData = false;
        startLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only ids 1 and 2 are queued by RecordLoadHandler, and they match ACTION_REFRESH and
        // ACTION_LOAD, so pending results are dropped.
        if(handler != null) {
            handler.removeMessages(ACTION_REFRESH);
            handler.removeMessages(ACTION_LOAD);
        }
    }

    /**
     * The first failure in a cycle swaps the loader for the load-error view. Later failures only
     * stop the refresh or footer animation, and a toast appears only for a non-empty message.
     */
    final void showError(String message) {
        if(firstLoad) {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }
}
