/*
 * Paged, pull-to-refresh list screen built on the loading-state fragment. loadData starts a thread
 * running LoadDataTask, which calls the subclass's loadPage for the current page, stores newData
 * and loadedCount, and posts message 1000. handleMessage then updates the state layout, footer,
 * list and adapter. Page 1 replaces the list and builds a new adapter, while later pages append to
 * it. Scrolling to the bottom fetches the next page only when the previous page was full.
 */
package com.albetia.hhbaseutils.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.albetia.hhbaseutils.view.swipe.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefreshListFragment<T> extends BaseStateFragment
        implements HHRefreshListView.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Written by the worker thread in LoadDataTask and read in handleMessage; null means the page
     * failed to load.
     */
    List<T> newData;
    private SwipeRefreshListView listView;
    private List<T> dataList;

    private BaseAdapter adapter;
    private View footerView;
    /**
     * Page that the next load fetches; 1 replaces the list, higher values append. Package-visible
     * so LoadDataTask can read it.
     */
    int page = 1;

    private int lastVisibleIndex = 0;
    /**
     * Size of the last loaded page, 0 on failure; when it equals getPageSize() more pages may
     * exist.
     */
    int loadedCount = 0;

    private boolean loadMore = true;
    private boolean refreshEnabled = true;
    /**
     * Set when a next-page load starts and cleared on message 1000, so one bottom scroll cannot
     * start two loads.
     */
    private boolean loadingMore = false;

    @Override
    public View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.hh_activity_listview, null);
        listView = (SwipeRefreshListView) ViewUtils.findView(view, R.id.hh_lv_base);
        return view;
    }

    //加载数据
    @Override
    public void dismiss2() {
        loadData();
    }

    /**
     * 加载数据,在子线程中
     */
    private void loadData() {
        new Thread(new LoadDataTask(this)).start();
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(this);
        // refreshEnabled is set in readArguments, so that call must come before this one to take
        // effect.
        if (refreshEnabled) {
            listView.setOnRefreshListener(this);
        }
        listView.setOnScrollListener(this);
    }

    //调用loadCache()，始终返回false以显示加载状态
    @Override
    public boolean isEmpty() {
        // Returning false makes BaseStateFragment.onCreateView switch to LOADING every time.
        loadCache();
        return false;
    }

    protected SwipeRefreshListView getListView() {
        return listView;
    }

    protected abstract void loadCache();

    protected abstract int getPageSize();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header and five rows, position 0 is the header, positions 1 to 5 map to rows 0
        // to 4, and position 6 (the footer) is ignored.
        if (position < listView.getHeaderViewsCount()) {
            listView.onRefreshComplete();
            return;
        }

        if (position > listView.getHeaderViewsCount() + dataList.size() - 1) {
            return;
        }

        onItemClicked(position - listView.getHeaderViewsCount());
    }

    protected abstract void onItemClicked(int position);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.setFirstVisibleItem(firstVisibleItem);

        // Counts only adapter rows: first 10, visible 6, one header and one footer gives 14, which
        // equals an adapter of 14 rows when the last row shows.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
    }

    //滑动到底部并停止时加载下一页
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is idle. The page counter advances before the load, so LoadDataTask
        // fetches the following page.
        if (loadMore && !loadingMore && loadedCount == getPageSize() && lastVisibleIndex == adapter.getCount() && scrollState == 0) {
            loadingMore = true;
            page++;
            loadData();
        }
    }

    //读取是否允许加载更多和下拉刷新
    @Override
    public void readArguments() {
        if (getArguments() != null) {
            loadMore = getArguments().getBoolean("load_more", true);
            refreshEnabled = getArguments().getBoolean("refresh", true);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 1000 is posted by LoadDataTask. This override does not call the base handleMessage, so
        // processHandlerMsg is not called here.
        if (msg.what == 1000) {
            loadingMore = false;
            if (listView != null)
                listView.onRefreshComplete();
            // A page shorter than the page size means no further pages, so the load-more footer is
            // removed.
            if (footerView != null && listView.getFooterViewsCount() > 0 && getPageSize() != loadedCount)
                listView.removeFooterView(footerView);
            if (newData == null) {
                setState(LoadState.FAILED);
            } else if (newData.size() == 0) {
                if (page == 1) {
                    setState(LoadState.NODATA);
                    msg.what = 1001;
                } else {
                    // An empty later page keeps the current rows and only shows a toast.
                    DialogManager.getInstance().showToast(getPageContext(), R.string.hh_no_data);
                }
            } else {
                setState(LoadState.SUCCESS);
                if (page == 1) {
                    if (dataList == null)
                        dataList = new ArrayList<>();
                    else
                        dataList.clear();
                    dataList.addAll(newData);
                    adapter = createAdapter(dataList);
                    // The footer is added before setAdapter, as ListView on older Android versions
                    // requires. It is added only when a full first page suggests more data.
                    if (loadMore && loadedCount == getPageSize() && listView.getFooterViewsCount() == 0) {
                        if (footerView == null)
                            footerView = View.inflate(getPageContext(), R.layout.hh_include_footer, null);
                        listView.addFooterView(footerView);
                    }
                    listView.setAdapter(adapter);
                } else {
                    dataList.addAll(newData);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 加载指定页面的数据，返回null表示异常
     */
    protected abstract List<T> loadPage(int page);

    protected abstract BaseAdapter createAdapter(List<T> dataList);

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the result replace the list rather than append to it.
        page = 1;
        loadData();
    }

}
