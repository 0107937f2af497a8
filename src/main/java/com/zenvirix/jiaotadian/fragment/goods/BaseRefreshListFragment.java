/*
 * Shows a paged list with pull-to-refresh and load-more, and leaves fetching, adapter creation and
 * item handling to subclasses. loadData starts a thread that runs LoadDataTask. That task calls
 * loadPage(page) under the fragment's lock, stores newData and totalCount, and sends message 1000.
 * processMessage then either replaces the data and builds a fresh adapter for page 1, or appends
 * to the data for later pages. onRefresh resets page to 1, and onScrollStateChanged increments it
 * once the user scrolls to the end of a full page. Loading waits until the view exists and the
 * fragment is visible to the user.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zenvirix.jiaotadian.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshListFragment<T> extends com.albetia.hhbaseutils.fragment.BaseDataFragment implements
        HHRefreshListView.OnRefreshListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    private HHRefreshListView listView;
    /**
     * Written by LoadDataTask off the main thread; null means the load failed, and empty means the
     * page had no items.
     */
    List<T> newData;
    /**
     * Size of the last loaded page, or 0 on failure; when it equals getPageCount() the page was
     * full, so more pages may follow.
     */
    int totalCount = 0;
    int page = 1;
    /**
     * Number of data rows up to the last visible one, with header and footer rows left out;
     * compared with adapter.getCount() to detect the end of the list.
     */
    private int lastVisibleItem = 0;
    private BaseAdapter adapter;
    private View footerView;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore = false;
    private List<T> data;
    protected boolean viewCreated = false;
    protected boolean dataRequested = false;

    private void loadData() {
        new Thread(new LoadDataTask(this)).start();
    }

    protected abstract List<T> loadPage(int page);

    protected abstract BaseAdapter createAdapter(List<T> data);

    protected abstract void onItemPicked(int position);

    protected abstract int getPageCount();

    protected abstract void onRetry();

    /**
     * Does nothing until a view exists. When visible it starts a load and records that one was
     * requested; when hidden after such a request it calls onHidden instead.
     */
    private void loadIfVisible() {
        if (!viewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            loadData();
            dataRequested = true;
        } else if (dataRequested) {
            onHidden();
        }
    }

    protected void onHidden() {
    }

    @Override
    public View initContentView() {
        View view = View.inflate(getPageContext(), R.layout.fragment_base_listview, null);
        listView = (HHRefreshListView) ViewUtils.findView(view, R.id.lv_indicator_content);
        return view;
    }

    /**
     * Not ready at creation: the base shows the loading state and calls onPageLoad.
     */
    @Override
    public boolean initTopBar() {
        return false;
    }

    @Override
    public void onPageLoad() {
        loadIfVisible();
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(this);
        if (refreshEnabled) {
            listView.setOnRefreshListener(this);
        }
        listView.setOnScrollListener(this);
    }

    @Override
    public boolean onFailedViewClick() {
        onRetry();
        return false;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataRequested = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position < listView.getHeaderViewsCount()) {
            // 点击了头部
            listView.onRefreshComplete();
            return;
        }

        // With 1 header and 10 items, positions 1 to 10 are data rows; position 11 and above are
        // footer rows and are ignored.
        if (position > listView.getHeaderViewsCount() + data.size() - 1) {
            // 点到了底部
            return;
        }
        onItemPicked(position - listView.getHeaderViewsCount());
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.setFirstVisibleItem(firstVisibleItem);
        // Example: first item 5, 8 visible rows, 1 header and 1 footer give 5 + 8 - 1 - 1 = 11, so
        // an adapter holding 11 items counts as scrolled to its end.
        lastVisibleItem = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView
                .getHeaderViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling has stopped, no load-more is running, load-more is
        // enabled, the last page was full and its final row is visible; a short page stops further
        // paging.
        if (!loadingMore && loadMoreEnabled && totalCount == getPageCount() && lastVisibleItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
            loadingMore = true;
            page++;
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only switches to the loading state. Hiding goes through loadIfVisible,
        // where the false hint means only onHidden can run.
        if (isVisibleToUser) {
            if (getLoadViewManager() != null) {
                changeLoadState(LoadState.LOADING);
            }
        } else {
            loadIfVisible();
        }
    }

    @Override
    public void initArguments() {
        if (getArguments() != null) {
            loadMoreEnabled = getArguments().getBoolean("load_more", true);
            refreshEnabled = getArguments().getBoolean("refresh", true);
        }
    }

    @Override
    public void processMessage(Message message) {
        // 上拉加载/下拉刷新之后
        if (message.what == 1000) {
            // Cleared before any outcome is handled, so a failed or empty load-more does not block
            // the next attempt.
            loadingMore = false;
            if (listView != null) {
                listView.onRefreshComplete();
            }

            // Once a page comes back short, including a failed one with totalCount 0, the
            // load-more footer is removed.
            if (footerView != null && listView.getFooterViewsCount() > 0 && getPageCount() != totalCount) {
                listView.removeFooterView(footerView);
            }

            if (newData == null) {
                changeLoadState(LoadState.FAILED);
                return;
            }

            if (newData.size() == 0) {
                if (page == 1) {
                    changeLoadState(LoadState.NODATA);
                    message.what = 1001;
                } else {
                    // page stays incremented, but totalCount is now 0, so no further load-more
                    // starts until a refresh loads page 1 again.
                    DialogManager.getInstance().show(getPageContext(), R.string.no_more_data);
                }
            } else {
                changeLoadState(LoadState.SUCCESS);
                // Page 1, whether from the first load or a refresh, replaces the list contents and
                // sets a new adapter.
                if (page == 1) {
                    if (data == null) {
                        data = new ArrayList<>();
                    } else {
                        data.clear();
                    }
                    data.addAll(newData);
                    adapter = createAdapter(data);
                    if (loadMoreEnabled && totalCount == getPageCount() && listView.getFooterViewsCount() == 0) {
                        if (footerView == null) {
                            footerView = View.inflate(getPageContext(), R.layout.footer_loadmore, null);
                        }
                        listView.addFooterView(footerView);
                    }
                    listView.setAdapter(adapter);
                } else {
                    data.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }
}
