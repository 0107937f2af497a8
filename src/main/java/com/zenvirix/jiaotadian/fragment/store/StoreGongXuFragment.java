/*
 * Shows one store's StoreGongXuFragment records as a paged, pull-to-refresh list.
 * loadPageInBackground fetches page pageNo on a new thread, stores the parsed rows in pageItems
 * and the server count in totalCount, then posts what 0 or 1 to GongXuMessageHandler. The handler
 * calls showList or showError on the handler's thread. GongXuLoadListener sets pageNo and
 * totalCount before each load, and GongXuClickDelegate maps row taps to openDetails.
 * createContentView must run before initView, because initView uses the context captured there.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.holder.RetryPolicy;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreGongXuFragment extends BaseFragment {

    XRecyclerView recyclerView;
    private Context context;
    private List<CommodityDetail> items;
    private List<CommodityDetail> pageItems;
    private PostListAdapter adapter;
    private String storeId;
    private String userId;
    /**
     * These values must match the literal cases in GongXuMessageHandler.
     */
    private final int successWhat = 0;
    private final int failureWhat = 1;
    /**
     * Kept as text from the response. GongXuLoadListener parses it to decide whether another page
     * exists.
     */
    String totalCount = "0";
    int pageNo = 1;
    private boolean isFirstLoad = true;
    /**
     * Built with no Looper argument, so the handler posts to the thread that constructs this
     * fragment, not to the loader thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GongXuMessageHandler(this);

    /**
     * Merges a successful page into the list. pageNo decides both which XRecyclerView completion
     * to call and whether the rows replace or extend items.
     */
    final void showList() {
        if (isFirstLoad) {
            hideLoading();
            isFirstLoad = false;
        }
        // The first load's indicator is cleared before this check, so it is hidden even if the
        // fragment has since been removed; no view or list work is done after that.
        if (!isAdded()) {
            return;
        }
        if (pageNo == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        // An empty first page shows the empty state and posts RetryPolicy(1). An empty later page
        // means the end of the data, so further load-more is turned off.
        if (pageItems == null || pageItems.size() == 0) {
            if (pageNo == 1) {
                showEmptyState();
                EventBus.getDefault().post(new RetryPolicy(1));
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // A refresh (page 1) replaces the rows, and later pages append. For example, 10 rows
            // plus a page 2 of 5 gives 15.
            if (pageNo == 1) {
                items.clear();
            }
            items.addAll(pageItems);
        }

        // The adapter is created on the first result, so its list is already filled. Later results
        // only notify it.
        if (adapter == null) {
            adapter = new PostListAdapter(context, items, new GongXuClickDelegate(this), 2);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Restarts from page 1 and marks the next result as the first load, so showList or
        // showError clears the loading indicator.
        pageNo = 1;
        isFirstLoad = true;
        loadPageInBackground();
    }

    /**
     * Reads pageNo when the request is built, so callers must set it before calling. Results are
     * passed to the handler through the pageItems and totalCount fields.
     */
    public void loadPageInBackground() {
        new Thread(() -> {
            // The fifth argument is the current time in whole seconds since the epoch, sent as
            // text.
            String supplyDemandJson = ApiClient2.getSupplyDemandList(pageNo, defaultPageSize,
                    userId, "0", String.valueOf((System.currentTimeMillis() / 1000)),
                    "0", storeId, "0", "");
            CommodityDetail itemPageRequest = new CommodityDetail(supplyDemandJson);
            Message msg = Message.obtain();
            // Code 100 is taken as success. Any other code sends the response message for
            // showError to toast.
            if (itemPageRequest.getCode() == 100) {
                pageItems = itemPageRequest.parseDataList();
                totalCount = itemPageRequest.getDataCount();
                msg.what = successWhat;
            } else {
                msg.what = failureWhat;
                msg.obj = itemPageRequest.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    final void showError(String error) {
        // Only the first load swaps the indicator for the load-error view. Later failures leave
        // the list in place and only toast.
        if (isFirstLoad && isAdded()) {
            hideLoading();
            showLoadError();
            isFirstLoad = false;
        }
        if (pageNo == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
            // The failed page is asked for again on the next load-more.
            pageNo--;
        }
        if (!TextUtils.isEmpty(error))
            ToastUtils.showToast(context, error);
    }

    @Override
    public void initView() {
        headerLayout.setVisibility(View.GONE);
        hideLoading();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing arguments Bundle falls back to store id "0".
            storeId = arguments.getString(StoreActivity.BUSINESS_ID_TAG);
        } else {
            storeId = "0";
        }
        recyclerView = placeholderView.findViewById(R.id.listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new GongXuLoadListener(this));
        // Visitors who are not logged in query as user "0".
        if (UserUtils.isLoggedIn(getContext())) {
            userId = UserUtils.getUserId(context);
        } else {
            userId = "0";
        }
        // showList writes into this list, so initView must run before any load result arrives.
        items = new ArrayList<>();
        Bundle data = new Bundle();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        // The same layout is inflated by StoreGoodsFragment, so both find their list under
        // R.id.listView.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_store_gongxu, null);
        return placeholderView;
    }

    /**
     * The id is read from items at the tapped position and passed as a Serializable extra named
     * "commodity_id" to MarketDetailsActivity.
     */
    final void openDetails(int position) {
        Bundle data = new Bundle();
        data.putSerializable("commodity_id", items.get(position).getCommodityId());
        ActivityNavigator.start(getActivity(), MarketDetailsActivity.class, data);
    }

}
