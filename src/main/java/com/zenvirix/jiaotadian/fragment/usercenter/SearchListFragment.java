/*
 * Shows a paged, searchable list of records. loadData starts a worker thread running LoadPageTask,
 * which fills pageItems and total and posts a message to LoadHandler. The handler then calls
 * updateList or onLoadFailed on its thread. page, pageSize, total, searchKey and typeId are shared
 * with the task and with PagingLoadingListener, and they decide which page is fetched and whether
 * more pages remain. search and the pull-down refresh both reset to page 1.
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
import com.zenvirix.jiaotadian.adapter.user.RecordAdapter;
import com.zenvirix.jiaotadian.charge.ChargeRecordActivity;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.RecordItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录列表，尽量重用已有方法、属性。
 */
public class SearchListFragment extends BaseFragment {
    // 上下文对象
    private Context context;
    // 数据加载操作类 成功
    private final int msgSuccess = 1;
    // 数据加载操作类 失败
    private final int msgFailure = 2;
    XRecyclerView recyclerView;
    /**
     * Created on the first delivered page and afterwards only notified, so it depends on the items
     * list it was given changing in place.
     */
    private RecordAdapter adapter;
    // 已获取 数据列表
    private List<RecordItem> items;
    // 最新 页数据
    List<RecordItem> pageItems;
    // 当前页码
    int page = 1;
    // 每页条数
    public int pageSize = 20;
    // 是否首次加载
    private boolean firstLoad = true;
    // 数据总数
    String total = "0";
    /**
     * Set from the arguments in initView and replaced by search; it is sent with each page
     * request.
     */
    String searchKey = "";
    /**
     * Read from the arguments under the key ChargeRecordActivity.IS_SELF_KEY.
     */
    String typeId = "";
    /**
     * 线程消息处理器。
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new LoadHandler(this);

    /**
     * Runs when data
     * is successfully received is true.
     *
     * @see LoadPageTask
     */
    final void updateList() {
        // The first result ends the initial loading state; later pages do not touch it.
        if (firstLoad) {
            hideLoading();
            firstLoad = false;
        }
        // Page 1 comes from a refresh or a first load, so the refresh indicator is stopped; later
        // pages stop the load-more footer instead.
        if (page == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // An empty first page shows the empty placeholder. An empty later page marks the list as
        // ended and keeps the existing rows.
        if (pageItems == null || pageItems.size() == 0) {
            if (page == 1) {
                showEmptyOrError(R.drawable.icon_order_empty, "暂无数据", "");
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // Page 1 replaces the old rows, as after a new search, while later pages append: two
            // full pages of 20 give 40 items.
            if (page == 1) {
                items.clear();
            }
            items.addAll(pageItems);
        }
        if (adapter == null) {
            adapter = new RecordAdapter(context, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when data
     * is successfully received is false.
     */
    final void onLoadFailed(String errorMessage) {
        // On a first load, a failure shows the full error view; later failures only stop the
        // indicator and show the toast.
        if (firstLoad) {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }
        if (page == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToast(context, errorMessage);
        }
    }

    /**
     * Each call starts a new worker thread, which reads page, pageSize, searchKey and typeId when
     * it runs.
     */
    @Override
    public void loadData() {
        // 获取页数据
        new Thread(new LoadPageTask(this)).start();
    }

    @Override
    public void reload() {
        // Setting firstLoad again makes the next result clear the loading state, or show the error
        // view, as on first entry.
        firstLoad = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing queued result messages stops the handler from calling updateList or
        // onLoadFailed after the view is gone.
        if (handler != null) {
            handler.removeMessages(msgSuccess);
            handler.removeMessages(msgFailure);
        }
    }

    @Override
    public void initView() {
        errorView.setVisibility(View.GONE);
        // Arguments must be present. Either string is null if its key is missing.
        Bundle args = getArguments();
        searchKey = args.getString("search_key");
        typeId = args.getString(ChargeRecordActivity.IS_SELF_KEY);
        recyclerView = rootView.findViewById(R.id.xrv_list);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(new PagingLoadingListener(this));
        // items is created here, so initView must run before any page result reaches updateList.
        items = new ArrayList<>();
    }
    /**
     * Criterion - >
     * Try to update the view
     * without creating each set of new objects.
     */
    public void search(String criterion) {
        // Starts over from page 1 with the new key. It resets total and firstLoad and clears the
        // list's no-more state before fetching.
        hideErrorView();
        searchKey = criterion;
        firstLoad = true;
        total = "0";
        page = 1;
        recyclerView.reset();
        loadData();
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        // Inflated without a parent; rootView is kept for the view lookups in initView.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.fragment_record, null);
        return rootView;
    }
}
