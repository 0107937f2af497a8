/*
 * Lists one store's goods with pull-to-refresh and paging. A new thread calls HomeApi for page
 * pageNo, parses a ListResponse into pageItems and totalCount, and posts what 0 or 1 to
 * StoreGoodsMessageHandler. The handler then calls showList or showError on the handler's thread.
 * StoreGoodsLoadListener sets pageNo and totalCount before each reload or next page. Row taps open
 * ShopsGoodsInfoActivity with the tapped item's id.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsAdapter3;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.data.holder.RetryPolicy;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.ListResponse;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreGoodsFragment extends BaseFragment {

    /**
     * These values must match the literal cases in StoreGoodsMessageHandler.
     */
    private final int successWhat = 0;
    private final int failureWhat = 1;
    XRecyclerView recyclerView;
    private Context context;
    private String storeId;
    private String userId;
    private List<GoodsInfo> goods;
    private List<GoodsInfo> pageItems;
    private GoodsAdapter3 adapter;
    /**
     * The server's total row count, kept as text; StoreGoodsLoadListener compares it with pageNo
     * times the page size.
     */
    String totalCount = "0";
    int pageNo = 1;
    private boolean isFirstLoad = true;

    /**
     * No Looper is given, so messages are handled on the thread that constructs this fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new StoreGoodsMessageHandler(this);

    /**
     * Unlike the loader, this runs on the handler's thread, where touching views is allowed. It
     * clears the first-load indicator, then ends the XRecyclerView refresh or load-more that
     * pageNo points to.
     */
    final void showList() {
        if (isFirstLoad) {
            hideLoading();
            isFirstLoad = false;
        }
        if (pageNo == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }

        // An empty first page shows the empty state and posts RetryPolicy(0). An empty later page
        // turns off load-more.
        if (pageItems == null || pageItems.size() == 0) {
            if (pageNo == 1) {
                showEmptyState();
                EventBus.getDefault().post(new RetryPolicy(0));
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            // Page 1 replaces the goods and later pages append. For example, 10 goods followed by
            // a 4-item page 2 gives 14 rows.
            if (pageNo == 1) {
                goods.clear();
            }
            goods.addAll(pageItems);
        }
        if (adapter == null) {
            // The adapter is built on the first result. Its click callback passes the row position
            // to openGoodsDetail.
            adapter = new GoodsAdapter3(goods, context, position -> openGoodsDetail(position));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        // Skips the reload while the fragment is not attached to an activity.
        if (isAdded()) {
            pageNo = 1;
            isFirstLoad = true;
            loadPageInBackground();
        }
    }

    /**
     * The caller sets pageNo first; the thread reads it when it builds the request.
     */
    public void loadPageInBackground() {
        new Thread(() -> {
            // Page size comes before page number in this call, and store id comes last.
            String goodsList = HomeApi.getStoreGoodsList(userId,
                    defaultPageSize, pageNo, "-1", storeId);
            ListResponse goodsResponse = new ListResponse(goodsList);
            Message msg = Message.obtain();
            // parse runs only for code 100. On any other code, the response message is sent for
            // showError.
            if (goodsResponse.getCode() == 100) {
                goodsResponse.parse();
                pageItems = goodsResponse.getList();
                totalCount = goodsResponse.getDataCount();
                msg.what =successWhat;
            } else {
                msg.what = failureWhat;
                msg.obj = goodsResponse.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    final void showError(String error) {
        // The first failure always clears isFirstLoad, but it shows the error view only while
        // attached. Later failures only toast.
        if (isFirstLoad) {
            if (isAdded()) {
                hideLoading();
                showLoadError();
            }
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
            // A missing arguments Bundle means store id "0".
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
        recyclerView.setLoadingListener(new StoreGoodsLoadListener(this));
        // Visitors who are not logged in are sent as user "0".
        if (UserUtils.isLoggedIn(getContext())) {
            userId = UserUtils.getUserId(context);
        } else {
            userId = "0";
        }
        // showList fills this list, so initView must run before a result arrives.
        goods = new ArrayList<>();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        // The layout is shared with StoreGongXuFragment; the list is found under R.id.listView.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_store_gongxu, null);
        return placeholderView;
    }

    /**
     * The position indexes goods, which is the list given to the adapter. The id is sent as the
     * "goodsId" extra.
     */
    private void openGoodsDetail(int position) {
        Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goods.get(position).getGoodsId());
        startActivity(intent);
    }
}
