/*
 * Shows a paged list. getBaseView inflates the list, showBase reads the load_more and refresh
 * intent extras, and removeBaseView wires the click, refresh and scroll listeners. Each load runs
 * loadListData for the current page on a new thread through DataLoadRunnable, which stores the
 * result and its size and posts message 1000. handleMessage then sets the load state, builds the
 * adapter on page one or appends on later pages, and manages a footer. Refresh resets to page one,
 * and scrolling to the end of a full page loads the next page; page, loadedData and dataCount are
 * shared between the loader thread and the main thread.
 */
package com.albetia.hhbaseutils.ui;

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

/**
 * 列表类框架类
 */

public abstract class BaseListActivity<T> extends BaseStateActivity implements HHRefreshListView.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private BaseAdapter adapter;

    /**
     * Accumulated rows across pages; null until a non-empty page one arrives, and handed to the
     * adapter so appended rows show after notifyDataSetChanged.
     */
    private List<T> data;

    /**
     * Package-private so DataLoadRunnable can store the latest page result from its thread; null
     * means the load failed.
     */
    List<T> loadedData;


    private View footerView;

    private SwipeRefreshListView listView;

    /**
     * Page to request next; starts at 1 and is reset to 1 by onRefresh.
     */
    int page = 1;

    /**
     * Number of data rows up to the bottom of the visible window, headers and footers excluded;
     * compared with adapter.getCount to detect the end of the list.
     */
    private int lastVisibleItem = 0;

    private boolean loadMoreEnabled = true;

    private boolean refreshEnabled = true;

    /**
     * Size of the last loaded page, or 0 when it was null; equal to getPageSize means more pages
     * may follow.
     */
    int dataCount = 0;

    /**
     * Blocks a second next-page load until message 1000 clears it.
     */
    private boolean loadingMore = false;

    private void loadData() {
        // Each call starts a new thread; runs for the same activity are serialized because
        // DataLoadRunnable synchronizes on it.
        new Thread(new DataLoadRunnable(this)).start();
    }


    protected List<T> getData() {
        return data;
    }

    /**
     * 已加载的数据（第一页加载成功前为null）
     */
    public List<T> getPageDataList() {
        return data;
    }

    public SwipeRefreshListView getPageListView() {
        return listView;
    }

    protected SwipeRefreshListView getListView() {
        return listView;
    }


    /**
     * 每页的数据条数（用于判断是否还有下一页） {@link #loadListData(int)}
     */
    protected abstract int getPageSize();

    /**
     * 在{@link #isEmpty()}中被调用，可以在里面调用获取网络/本地数据源方法
     */
    protected abstract void startLoading();

    /**
     * 根据{@link #data}生成Adapter，加载到第一页数据时被调用
     */
    protected abstract BaseAdapter createAdapter(List<T> data);

    /**
     * 拉取指定页的数据（后台获取/本地读取），在子线程中调用</br>
     *
     * @param page 页码
     */
    protected abstract List<T> loadListData(int page);

    /**
     * 点击列表索引位置 </br>
     *
     * @param position 这个位置是data的位置
     */
    protected abstract void onListItemClick(int position);

    /**
     * 返回的View将被设置为根视图显示到容器中来。
     */
    @Override
    public View getBaseView() {

        // Also stores the list view, so listener setup and message handling must come after this
        // call.
        View view = View.inflate(getContext(), R.layout.hh_activity_listview, null);

        listView = ViewUtils.findView(view, R.id.hh_lv_base);

        return view;
    }

    @Override
    public void dismiss2() {
        // Starts a load of the current page.
        loadData();
    }

    @Override
    public void removeBaseView() {
        listView.setOnItemClickListener(this);
        // The refresh listener is attached only when refreshing is enabled, which showBase has
        // already read from the intent.
        if (refreshEnabled) {
            listView.setOnRefreshListener(this);
        }
        listView.setOnScrollListener(this);
    }

    @Override
    public boolean isEmpty() {
        // Starts the subclass's own loading and always reports not empty, so initContent switches
        // to the LOADING state.
        startLoading();
        return false;
    }

    /**
     * 设置需要加载数据的页码
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Taps on header rows only end any refresh in progress.
        if (position < listView.getHeaderViewsCount()) {
            listView.onRefreshComplete();
            return;
        }
        // Positions past the last data row, such as the footer, are ignored; with 2 headers and 10
        // rows, positions 2 to 11 are data.
        if (position > listView.getHeaderViewsCount() + data.size() - 1) {
            return;
        }
        // The header count is subtracted so the subclass gets an index into data.
        onListItemClick(position - listView.getHeaderViewsCount());
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        listView.setFirstVisibleItem(firstVisibleItem);
        // For example first 5, 10 visible, 1 footer and 1 header gives 5 + 10 - 1 - 1 = 13.
        lastVisibleItem = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int newState) {

        // A next page is loaded only when the last page was full, the last data row is visible,
        // scrolling has stopped and no next page is already loading.
        if (loadMoreEnabled && !loadingMore && dataCount == getPageSize()
                && lastVisibleItem == adapter.getCount() && newState == SCROLL_STATE_IDLE) {
            loadingMore = true;
            // Incremented before loading, so loadData fetches the following page.
            page++;
            loadData();
        }
    }

    @Override
    public void showBase() {
        // Both default to true when the extra is absent.
        loadMoreEnabled = getIntent().getBooleanExtra("load_more", true);
        refreshEnabled = getIntent().getBooleanExtra("refresh", true);
    }

    @Override
    public void handleMessage(Message msg) {

        // 1000 is the code DataLoadRunnable sends after each load.
        if (msg.what == 1000) {
            // Cleared first, so a new next-page load can start whatever the outcome.
            loadingMore = false;
            if (listView != null) {
                listView.onRefreshComplete();
            }
            // A page shorter than getPageSize() means no more pages, so the footer goes.
            if (footerView != null && listView.getFooterViewsCount() > 0 && getPageSize() != dataCount) {
                listView.removeFooterView(footerView);
            }
            // Null signals failure and leaves data and the adapter untouched.
            if (loadedData == null) {
                setState(LoadState.FAILED);
            } else if (loadedData.size() == 0) {
                // An empty first page shows NODATA and rewrites msg.what to 1001; an empty later
                // page only shows a toast.
                if (page == 1) {
                    setState(LoadState.NODATA);
                    msg.what = 1001;
                } else {
                    DialogManager.getInstance().showToast(getContext(), R.string.hh_no_data);
                }
            } else {
                setState(LoadState.SUCCESS);
                if (page == 1) {
                    // Page one replaces the rows in the same list object; a new adapter is then
                    // created and set.
                    if (data == null) {
                        data = new ArrayList<T>();
                    } else {
                        data.clear();
                    }
                    data.addAll(loadedData);
                    adapter = createAdapter(data);
                    // The footer is added only when the first page was full, loading more is
                    // enabled and no footer is attached yet.
                    if (loadMoreEnabled && dataCount == getPageSize() && listView.getFooterViewsCount() == 0) {
                        if (footerView == null) {
                            footerView = View.inflate(getContext(), R.layout.hh_include_footer, null);
                        }
                        listView.addFooterView(footerView);
                    }
                    listView.setAdapter(adapter);
                } else {
                    // Later pages append to data and rely on the adapter created for page one.
                    data.addAll(loadedData);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page one, so handleMessage replaces the rows.
        page = 1;
        loadData();
    }


}
