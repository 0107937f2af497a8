/*
 * Shows Customer rows in an XRecyclerView that supports pull-to-refresh and load-more. Each load
 * runs ListLoadTask on a new thread, and results reach the ListHandler built from this fragment.
 * updateList then replaces allItems on page 1 and appends pageItems on later pages. The page,
 * sort, keyword and search-type fields hold the current query, and search resets them before
 * loading again. firstLoad tracks whether the initial loading view is still up, and noMoreData
 * tracks whether page 1 came back empty.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.Customer;

import app.common.ToastUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PagedListFragment extends BaseFragment {
    XRecyclerView listView;
    private Context context;
    private TextListAdapter listAdapter;
    String userId;
    /**
     * List kind read from the PLATFORM_ID_KEY argument, defaulting to 1, and passed to the
     * adapter.
     */
    int listType = 1;

    List<Customer> pageItems;
    /**
     * These two values are also the message codes that onDestroyView clears from the handler.
     */
    private final int refreshType = 1;
    private final int loadMoreType = 2;
    /**
     * Page numbers start at 1; updateList and onLoadError treat page 1 as a refresh and any higher
     * page as load-more.
     */
    int page = 1;
    public int pageSize = 20;
    /**
     * Stays true until the first result or error arrives, so the loading view is hidden only once
     * per load cycle.
     */
    private boolean firstLoad = true;
    private List<Customer> allItems;
    String sortField = "0";
    int sortOrder;
    String keyword = "";
    int searchType;
    /**
     * Set true only when page 1 comes back empty, and read through hasNoData.
     */
    boolean noMoreData = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new ListHandler(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_paged_list_fragment, null);
        return rootView;
    }

    @Override
    public void initViews() {
        listType = getArguments().getInt(OrderListFragment.PLATFORM_ID_KEY, 1);
        loadingView.setVisibility(View.GONE);
        listView = rootView.findViewById(R.id.lv_content);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setLoadingListener(new ListRefreshListener(this));
        allItems = new ArrayList<>();
        userId = UserUtils.getUserId(context);
    }

    @Override
    public void reload() {
        // Resets the first-load flags but keeps page, so the next load fetches whatever page is
        // current.
        firstLoad = true;
        noMoreData = false;
        loadData();
    }

    public final void loadData() {
        new Thread(new ListLoadTask(this)).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeMessages(refreshType);
            handler.removeMessages(loadMoreType);
        }
    }

    public boolean hasNoData() { return noMoreData; }

    final void onLoadError(String error) {
        // Same steps as updateList: the loading view is closed once, the matching refresh or
        // load-more animation ends, and any message is shown as a toast.
        if (firstLoad) {
            hideLoading();
            dismissLoadingPopup();
            firstLoad = false;
        }
        if (page == 1) {
            listView.refreshComplete();
        } else {
            listView.loadMoreComplete();
        }
        if(!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error);
        }
    }

    public void search(int searchType, String keyword, int sortOrder) {
        // Starts a fresh first-page query: the sort field goes back to "0", page to 1, and the
        // list view is reset before loading.
        noMoreData = false;
        showLoadingDefault();
        this.searchType = searchType;
        this.keyword = keyword;
        this.sortOrder = sortOrder;
        firstLoad = true;
        sortField = "0";
        page = 1;
        listView.reset();
        loadData();
    }

    final void updateList() {
        if (firstLoad) {
            hideLoading();
            firstLoad = false;
        }
        if (page == 1) {
            listView.refreshComplete();
        } else {
            listView.loadMoreComplete();
        }

        // An empty page 1 shows the empty state, while an empty later page only marks the end.
        // Example: 20 rows on page 1 and 0 on page 2 keep the 20 rows and set no-more.
        if (pageItems == null || pageItems.size() == 0) {
            if (page == 1) {
                noMoreData = true;
                showEmptyOrError(R.drawable.ic_paged_list_fragment, "暂无数据,请重新搜索", "");
            } else {
                listView.setNoMore(true);
            }
        } else {
            // Page 1 replaces the earlier rows and later pages append, so pages of 20 and 5 give
            // 25 rows.
            if (page == 1) {
                allItems.clear();
            }
            allItems.addAll(pageItems);
        }
        // The adapter is created once over allItems; because allItems is changed in place, a
        // notify is enough after that.
        if (listAdapter == null) {
            listAdapter = new TextListAdapter(context, allItems, listType);
            listView.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }
}
