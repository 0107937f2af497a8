/*
 * Base for list pages that load lazily and page through results. loadData marks the views as
 * ready, and setUserVisibleHint reports visibility. updateLoadState loads from page 1 only when
 * both hold. The fetch runs on a new thread through LoadDataRunnable, and its messages reach
 * LazyHandler. LazyHandler ends the refresh and load-more animations, shows an error for non-100
 * codes, and then passes every message on to the subclass's handleMessage. Subclasses supply
 * initList, requestPage and handleMessage.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;

/**
 * 支持懒加载和下拉刷新上拉加载的Fragment
 *
 * @param <T> 数据的类型
 */
public abstract class RecyclerListFragment<T> extends BaseFragment {

    protected final String tag = "RecyclerListFragment";

    protected SmartRefreshLayout refreshLayout;
    /**
     * The handler is created in initViews, so dispatchMessage fails before then.
     */
    LazyHandler handler;
    private RecyclerView recyclerView;
    protected boolean prepared = false;
    protected boolean loaded = false;
    /**
     * Pages are numbered from 1.
     */
    protected int pageIndex = 1;
    /**
     * 搜索关键字，空为不限
     */
    protected String keyword = "";
    /**
     * Read by LazyHandler on message 1 to decide whether to show the load error.
     */
    BaseResponse2 response;
    private View contentView;

    /**
     * 加载数据
     */
    final void loadPageInBackground() {
        // The fetch runs off the main thread, and its results come back as messages.
        Thread t = new Thread(new LoadDataRunnable(this));
        t.start();
    }

    /**
     * Both flags are needed: the visibility hint can arrive before the views exist, and loadData
     * can run while the fragment is hidden.
     */
    private void updateLoadState() {
        // Until loadData has run, visibility changes are ignored. loadData calls this again once
        // the views are ready.
        if (!prepared) {
            return;
        }

        // Every time the fragment becomes visible, the data reloads from page 1.
        if (getUserVisibleHint()) {
            //加载数据
            reloadData();
            loaded = true;
        } else {
            // A hidden page goes through showLoadingDefault, the same call reloadData makes before
            // each load.
            showLoadingDefault();
            // onHidden fires only after the first visible load.
            if (loaded) {
                onHidden();
            }
        }
    }

    @Override
    public void loadData() {
        prepared = true;
        updateLoadState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flags are reset so a rebuilt view waits for loadData before fetching again.
        prepared = false;
        loaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before or after loadData. Both paths call updateLoadState, so the
        // first load starts on whichever of the two comes second.
        updateLoadState();
    }

    protected void onHidden() {
    }

    protected void reloadData() {
        // Every reload restarts from the first page, whatever page was reached before.
        pageIndex = 1;
        showLoadingDefault();
        loadPageInBackground();
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);

        // Created before the refresh listener is set, so messages from any later load have a
        // handler to reach.
        handler = new LazyHandler(this);
        // contentView comes from createContentView, which must run before initViews.
        recyclerView = contentView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        ClassicsHeaderAdapter header = new ClassicsHeaderAdapter(getContext());
        ClassicsFooterAdapter footer = new ClassicsFooterAdapter(getContext());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);

        // Colours are read through getContext only while the fragment is attached.
        if (isAdded()) {
            refreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.main_header_text_color), getContext().getResources().getColor(R.color.main_bg_color));
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page loads only when the user pulls up at the bottom
        // of the list.
        refreshLayout.setEnableAutoLoadMore(false);

        // The same listener handles both pull-down refresh and pull-up load-more.
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));

        initList(recyclerView);
    }

    protected abstract void initList(RecyclerView recyclerView);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller is the one that adds this view to parent.
        contentView = inflater.inflate(R.layout.fragment_pull_to_refresh, parent, false);
        return contentView;
    }

    /**
     * 处理数据
     *
     * @param msg
     */
    protected abstract void handleMessage(Message msg);

    /**
     * 获取某页数据
     *
     * @param pageIndex
     * @return
     */
    protected abstract BaseResponse2 requestPage(int pageIndex);

    public void sendMessage(Message msg) {
        // Goes to LazyHandler, which applies its common handling to message 1 and then passes
        // every message to handleMessage.
        handler.sendMessage(msg);
    }

    public void showEmptyView(int resId, String content, String buttonText) {
        showCustomEmpty(resId, content, buttonText);
    }

    public void showContent() {
        showContentView();
    }

    /**
     * 消息传递
     */
    class LazyHandler extends Handler {
        WeakReference<Fragment> fragmentRef;

        public LazyHandler(RecyclerListFragment lazyLoadFragment) {
            this.fragmentRef = new WeakReference<>(lazyLoadFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The weak reference can be cleared, and lazyLoadFragment is dereferenced without a
            // null check.
            RecyclerListFragment lazyLoadFragment = (RecyclerListFragment) fragmentRef.get();

            // Only code 1 gets the common handling. Other codes go straight to the subclass.
            switch (msg.what) {
                case 1:
                    //隐藏加载数据对话框
                    hideLoading();
                    //刷新控件加载完毕
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // A null response skips the error dialog. Only a non-100 code shows it, and
                    // only while attached.
                    if (lazyLoadFragment.response != null) {
                        if (lazyLoadFragment.response.getCode() != 100) {
                            //出现状态码非100，且Fragment已attach到Activity上，则显示加载错误对话框
                            if (isAdded()) {
                                showLoadError();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            //处理数据
            RecyclerListFragment.this.handleMessage(msg);
        }
    }
}
