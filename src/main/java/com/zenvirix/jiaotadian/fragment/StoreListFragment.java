/*
 * Lists the stores of one category, with pull-to-refresh and paging. fetchStores calls the store
 * API on a background thread, keeps the parsed page and total in fields, and posts code 1 or 2 to
 * a LoadResultHandler, which calls showStores or showLoadResult on the main thread. pageNum,
 * totalCount and categoryId are shared with RefreshLoadListener, which changes them before each
 * fetch. firstLoad decides whether the full-page loading view is cleared on the next result, and
 * reloadCategory re-arms it and restarts from page 1.
 */
package com.zenvirix.jiaotadian.fragment;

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
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.BusinessListResponse;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.adapter.user.StoreListAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseFragment
{
    private final int refreshType = 1;
    private final int loadMoreType = 2;
    XRecyclerView storeList;
    int pageNum = 1;
    /** 是否为首次加载 */
    private boolean firstLoad = true;
    /** 类型名称id */
    String categoryId = "0";
    /** 数据总数 */
    String totalCount = "0";
    /** 会员Id */
    private String userId;
    private Context context;
    /**
     * Backing list handed to the adapter. It is cleared only when page 1 arrives, so later pages
     * append to it.
     */
    private List<BusinessListResponse.Business> stores;
    private StoreListAdapter storeAdapter;
    /**
     * 是否需要重新加载列表数据
     */
    private boolean needReload = false;
    private Bundle savedBundle;
    /**
     * Written by the fetch thread and read by showStores after the handler message; it holds only
     * the latest page.
     */
    private List<BusinessListResponse.Business> fetchedStores;

    @SuppressLint("HandlerLeak")
    Handler handler = new LoadResultHandler(this);

    /**
     * 展示加载结果数据
     *
     * @param message 提示信息
     */
    final void showLoadResult(final String message)
    {
        // Only the first result after a reload clears the loading view and shows the error page.
        // Later failures only end the refresh or load-more spinner and show the toast.
        if (firstLoad)
        {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }

        // pageNum tells which spinner is running: 1 means a refresh, and anything higher means a
        // load-more.
        if (pageNum == 1)
        {
            storeList.refreshComplete();
        }
        else
        {
            storeList.loadMoreComplete();
        }

        if (!TextUtils.isEmpty(message))
        {
            ToastUtils.showToast(context, message);
        }
    }

    /**
     * 展示商家列表数据
     */
    final void showStores()
    {
        if (firstLoad)
        {
            hideLoading();
            firstLoad = false;
        }

        if (pageNum == 1)
        {
            storeList.refreshComplete();
        }
        else
        {
            storeList.loadMoreComplete();
        }
        // 页面填数据
        if (fetchedStores == null || fetchedStores.size() == 0)
        {
            if (pageNum == 1)
            {
                showCustomEmpty(R.drawable.invalid_store, "该类别暂无数据,去其他类别看看吧", "");
            }
            else
            {
                storeList.setNoMore(true);
            }
        }
        else
        {
            if (pageNum == 1)
            {
                stores.clear();
            }
            stores.addAll(fetchedStores);
        }
        // The adapter is created on the first result and reused afterwards. Row clicks pass their
        // position to openStore.
        if (storeAdapter == null)
        {
            storeAdapter = new StoreListAdapter(context, stores, position -> openStore(position));
            storeList.setAdapter(storeAdapter);
        }
        else
        {
            storeAdapter.notifyDataSetChanged();
        }
    }

    public StoreListFragment()
    {
    }

    public void reloadCategory(final String id)
    {
        // 刷新数据，重新加载列表内容、重置当前页码
        showLoadingDefault();
        hideErrorView();
        storeList.reset();
        // firstLoad is re-armed so the next result clears the loading view. needReload makes later
        // loadData calls repeat this reload with the stored categoryId.
        firstLoad = true;
        pageNum = 1;
        totalCount = "0";

        needReload = true;
        categoryId = id;
        // 重新加载数据
        fetchStores(id);
    }

    @Override
    public void loadData()
    {
        // Nothing is fetched until reloadCategory has run once.
        if (needReload)
        {
            reloadCategory(categoryId);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Results already queued for this handler are dropped when the fragment is destroyed.
        if (handler != null)
        {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
    }

    @Override
    public void initViews()
    {
        headerLayout.setVisibility(View.GONE);

        storeList = (XRecyclerView) findView(R.id.data_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeList.setLayoutManager(layoutManager);
        // Pull refresh and load-more are both enabled and routed to RefreshLoadListener.
        storeList.setPullRefreshEnabled(true);
        storeList.setLoadingMoreEnabled(true);
        storeList.setLoadingListener(new RefreshLoadListener(this));
        userId = UserUtils.getUserId(context);
        stores = new ArrayList<>();
        savedBundle = new Bundle();
    }

    public void fetchStores(final String categoryId)
    {
        new Thread(() -> {
            // The request uses the page number at the moment the thread runs, plus the current
            // time in whole seconds, for example 5,999 ms becomes 5.
            final String responseStr = ApiClient2.getStoreList(pageNum,
                    defaultPageSize,
                    userId,
                    categoryId,
                    String.valueOf(System.currentTimeMillis() / 1000),
                    "0"
            );
            BusinessListResponse resp = new BusinessListResponse(responseStr);
            final Message resultMessage = Message.obtain();
            // 100 is treated as success, and only then are fetchedStores and totalCount replaced.
            // A failure keeps the previous total for paging.
            if (resp.getCode() == 100)
            {
                fetchedStores = resp.parseBusinessList();
                totalCount = resp.getTotalCount();
                resultMessage.what = 1;
            }
            else
            {
                resultMessage.what = 2;
                resultMessage.obj = resp.getMessage();
            }
            handler.sendMessage(resultMessage);
        }).start();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container)
    {
        context = getContext();
        // The layout is inflated with no parent, so the layout params of its root element are not
        // applied.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.s_brands, null);
        return placeholderView;
    }

    /**
     * 跳转商家页面
     *
     * @param index Store索引
     */
    private void openStore(int index)
    {
        Intent intent = new Intent(context, StoreActivity.class);
        // index is the adapter position in stores. That store's business id is passed to
        // StoreActivity under BUSINESS_ID_TAG.
        intent.putExtra(StoreActivity.BUSINESS_ID_TAG, stores.get(index).getBusinessId());
        startActivity(intent);
    }


}
