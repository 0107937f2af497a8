/*
 * Shows a paged, pull-to-refresh list of goods in one category, using a title and category id
 * taken from the launching intent. initData starts at page 1, and requestGoodsList fetches a page
 * on a new thread, stores it in pageGoods and totalPage, and posts msgLoadSuccess or
 * msgLoadFailure to CategoryGoodsListHandler. refreshList merges pageGoods into goodsList, and
 * showLoadError reports a failure. Both use pageIndex to tell a refresh (page 1) from a load-more,
 * and firstLoad to hide the initial loading view only once. The handler and the loading listener
 * both receive this activity, so these fields are the state they share with it.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.ShopGoodsAdapter;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.ListResponse;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils;

public class CategoryGoodsListActivity extends BaseActivity {


    /**
     * Bound in initViews from contentView.
     */
    XRecyclerView recyclerView;

    /**
     * goodsList accumulates items across pages, and both the adapter and openGoodsDetail index
     * into it; pageGoods holds only the most recently fetched page.
     */
    private List<GoodsInfo> goodsList;
    private List<GoodsInfo> pageGoods;
    private ShopGoodsAdapter adapter;


    private Context context;
    private Bundle intentExtras;


    private RelativeLayout searchBar;

    private String categoryName;
    private String categoryId;


    @SuppressLint("HandlerLeak")
    Handler handler = new CategoryGoodsListHandler(this);


    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_category_goods_list, null);
        context = this;
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    void back() {
        finish();
    }


    /**
     * For example, on page 2, ten new items after a first page of ten grow goodsList to 20, and
     * the adapter is notified. On page 1 the list is cleared first, so a refresh replaces the
     * items instead of appending them.
     */
    final void refreshList() {
        if (firstLoad == true) {
            hideLoading();
            firstLoad = false;
        }
        // Stops the list view's refresh or load-more spinner, whichever belongs to the request
        // that just finished.
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }

        // An empty first page shows the empty view, while an empty later page marks the end of the
        // data and turns load-more off; in both cases goodsList is left unchanged.
        if (pageGoods == null || pageGoods.size() == 0) {
            if (pageIndex == 1) {
                showEmptyView();
            } else {
                recyclerView.setNoMore(true);
            }
        } else {
            if (pageIndex == 1) {
                goodsList.clear();
            }
            goodsList.addAll(pageGoods);
        }

        // The adapter is created on the first result and reused afterwards, with item clicks
        // routed to openGoodsDetail.
        if (adapter == null) {
            adapter = new ShopGoodsAdapter(goodsList, context, position -> openGoodsDetail(position));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * position is an index into goodsList, so it must be less than its size.
     */
    private void openGoodsDetail(int position) {
        Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
        startActivity(intent);
    }


    @Override
    protected void initViews() {
        hideLoading();
        anchorLayout.setVisibility(View.GONE);
        ActivityStack.getInstance().addActivity(this);
        // 获取intent对象
        Intent intent = this.getIntent();
        if (null != intent) {
            intentExtras = intent.getExtras();
        }


        // Category name and id come from the extras under EXTRA_CATEGORY_NAME and
        // EXTRA_CATEGORY_ID. Without extras both stay null, and the title is left as it was.
        if (null != intentExtras) {
            categoryName = intentExtras.getString(EXTRA_CATEGORY_NAME);
            categoryId = intentExtras.getString(EXTRA_CATEGORY_ID);
        }
        if (!TextUtils.isEmpty(categoryName)) {
            titleText.setText(categoryName);
        }
        searchBar = contentView.findViewById(R.id.search_bar);
        recyclerView = contentView.findViewById(R.id.rlv_content_recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new CategoryGoodsListRefreshListener(this));
        // goodsList is created here, and refreshList relies on it being non-null.
        goodsList = new ArrayList<>();
        // The search bar opens the search screen with the ALL mark.
        searchBar.setOnClickListener(view -> {
            Intent searchIntent = new Intent(context, SearchNewActivity.class);
            searchIntent.putExtra("mark", SearchMarkType.ALL.getValue());
            startActivity(searchIntent);
        });
    }

    @Override
    protected void initData() {
        // Each initial load restarts at page 1 and re-arms the one-time loading-view handling.
        pageIndex = 1;
        this.firstLoad = true;
        requestGoodsList();
    }

    public void requestGoodsList() {
        new Thread(() -> {
            // The request passes the page size requestCode (10), the page pageIndex, the category
            // id and a fixed "-1" argument.
            String result = HomeApi.getPageByCategory(UserUtils.getUserId(context), requestCode, pageIndex, categoryId, "-1");
            ListResponse resultObj = new ListResponse(result);
            Message msg = Message.obtain();
            int code = resultObj.getCode();
            // Only code 100 counts as success; otherwise the server's message is passed along in
            // msg.obj.
            if (code == 100) {
                resultObj.parseGoodsList();
                pageGoods = resultObj.getGoodsList();
                // totalPage holds the response's data count as a string.
                totalPage = resultObj.getDataCount();
                msg.what = msgLoadSuccess;
            } else {
                msg.what = msgLoadFailure;
                msg.obj = resultObj.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    private final int msgLoadSuccess = 1;
    private final int msgLoadFailure = 2;
    int pageIndex = 1;
    // page_size of goods/GetPageByCategory
    final int requestCode = 10;
    private boolean firstLoad = true;
    String totalPage = "0";


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued result messages so none are handled after the activity is destroyed.
        if (null != handler) {
            handler.removeMessages(msgLoadSuccess);
            handler.removeMessages(msgLoadFailure);
        }
    }

    /**
     * Uses the same page-based spinner handling as refreshList. The error view appears only when
     * the very first load fails, and an empty message shows no toast.
     */
    void showLoadError(String msg) {
        if (firstLoad == true) {
            hideLoading();
            showLoadError();
            firstLoad = false;
        }
        if (pageIndex == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
        }
    }

    /**
     * Intent extra keys read in initViews.
     */
    public static String EXTRA_CATEGORY_NAME = "category_name";
    public static String EXTRA_CATEGORY_ID = "category_id";

}
