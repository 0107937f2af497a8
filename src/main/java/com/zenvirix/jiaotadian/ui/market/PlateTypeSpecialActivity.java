/*
 * Shows a paged list of commodity posts in a RecyclerView with pull-to-refresh and load-more.
 * initViews sets context, the handler, userId and the refresh layout, then initData creates the
 * shared items list and adapter and calls loadData. loadData runs the request on a new thread,
 * stores fetchedItems and totalCount, and posts code 10 or 11 to the handler, which updates items,
 * the empty view and the refresh state on the main thread. initData depends on context and handler
 * from initViews.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlateTypeSpecialActivity extends BaseActivity {

    Context context;
    /**
     * Backing list shared with the adapter; the handler appends to it and then notifies the
     * adapter.
     */
    List<CommodityDetail> items;
    /**
     * Page number passed to the list request.
     */
    int pageNumber;
    PostListAdapter adapter;
    /**
     * Total reported by the last successful response, or 0 when that page was empty; compared with
     * items.size() to stop load-more.
     */
    private int totalCount;
    /**
     * Sent as "0" unless a user is logged in when initViews runs.
     */
    private String userId = "0";
    private PlateTypeHandler handler;

    RecyclerView recyclerView;

    SmartRefreshLayout smartRefreshLayout;
    /**
     * Written on the worker thread and read on the main thread after message 10; holds only the
     * most recent page.
     */
    private List<CommodityDetail> fetchedItems;

    /**
     * Applies load results on the main thread: code 10 follows a successful response, code 11 a
     * failed one with the server message in obj.
     */
    private class PlateTypeHandler extends Handler {
        WeakReference<PlateTypeSpecialActivity> activityRef;

        public PlateTypeHandler(PlateTypeSpecialActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 10:
                    PlateTypeSpecialActivity.this.hideLoading();
                    // Pages are appended, so items grows across loads; a null or empty page adds
                    // nothing.
                    if (PlateTypeSpecialActivity.this.fetchedItems != null && !PlateTypeSpecialActivity.this.fetchedItems.isEmpty()) {
                        PlateTypeSpecialActivity.this.items.addAll(PlateTypeSpecialActivity.this.fetchedItems);
                    }

                    // Load-more is turned off only when the loaded count equals totalCount
                    // exactly, e.g. 25 of 25.
                    if (PlateTypeSpecialActivity.this.items.size() == PlateTypeSpecialActivity.this.totalCount) {
                        PlateTypeSpecialActivity.this.smartRefreshLayout.setNoMoreData(true);
                    }

                    if (PlateTypeSpecialActivity.this.items.isEmpty()) {
                        PlateTypeSpecialActivity.this.showEmptyView();
                    } else {
                        PlateTypeSpecialActivity.this.hideErrorView();
                        PlateTypeSpecialActivity.this.adapter.notifyDataSetChanged();
                    }

                    // Both finish calls run whichever gesture started the load, so neither header
                    // nor footer stays spinning.
                    PlateTypeSpecialActivity.this.smartRefreshLayout.finishRefresh();
                    PlateTypeSpecialActivity.this.smartRefreshLayout.finishLoadMore();
                    break;
                case 11:
                    PlateTypeSpecialActivity.this.hideLoading();
                    // msg.obj is the message string from the failed response, cast directly.
                    ToastUtils.showToast(PlateTypeSpecialActivity.this.context, (String)msg.obj);
                    PlateTypeSpecialActivity.this.showEmptyView();
                    PlateTypeSpecialActivity.this.smartRefreshLayout.finishRefresh();
                    PlateTypeSpecialActivity.this.smartRefreshLayout.finishLoadMore();
                    break;
            }

        }
    }

    /**
     * Runs the list request off the main thread and reports only through handler messages; no
     * views are touched on the worker thread.
     */
    final void loadData() {
        (new Thread(() -> {
            // Sends the page, userId and the current time in whole seconds along with fixed
            // arguments.
            String response = ApiClient2.getCommodityList(pageNumber, requestCode, userId, "86", String.valueOf(System.currentTimeMillis() / 1000L), "0", "0", "0", "");
            CommodityDetail detail = new CommodityDetail(response);
            Message msg = Message.obtain();
            // A response code of 100 counts as success; anything else sends code 11 with the
            // response message.
            if (detail.getCode() == 100) {
                fetchedItems = detail.parseDataList();
                if (fetchedItems != null && !fetchedItems.isEmpty()) {
                    // The count string is parsed as an int, so a non-numeric value throws
                    // NumberFormatException on this thread and no message is sent.
                    totalCount = Integer.parseInt(detail.getDataCount());
                } else {
                    totalCount = 0;
                }

                msg.what = 10;
            } else {
                msg.what = 11;
                msg.obj = detail.getMessage();
            }

            // Message delivery moves the result onto the handler's thread.
            handler.sendMessage(msg);
        })).start();
    }

    @Override
    protected void initData() {
        items = new ArrayList();
        // The adapter holds the same items list the handler later appends to.
        adapter = new PostListAdapter(context, items, new PlateTypeItemClickListener(this), 2);
        recyclerView.setAdapter(adapter);
        // First load runs as soon as the list and adapter exist.
        this.loadData();
    }

    @Override
    protected View createContentView() {
        View rootView = layoutInflater.inflate(R.layout.layout_plate_type_special_activity, null);
        // Fills the annotated view fields from the inflated layout before it is returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        context = this;
        this.titleText.setText("版型专区");
        // Created here so it exists before initData's loadData posts to it.
        handler = new PlateTypeHandler(this);

        // userId is read once; a later login does not change it for this screen.
        if (UserUtils.isLoggedIn(context)) {
            userId = UserUtils.getUserId(context);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // 设置下拉刷新和上拉加载
        ClassicsHeader headerAdapter = new ClassicsHeader(context);
        ClassicsFooter footerAdapter = new ClassicsFooter(context);
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_car4s_choose_address_adapter_3), getResources().getColor(R.color.color_category_goods_fragment));
        smartRefreshLayout.setRefreshHeader(headerAdapter);
        smartRefreshLayout.setRefreshFooter(footerAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is requested only when the user pulls up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // One listener receives both refresh and load-more callbacks.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new PlateTypeRefreshListener(this));
    }

}
