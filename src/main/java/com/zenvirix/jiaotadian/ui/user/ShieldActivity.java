/*
 * Shows a paged list of shielded entries fetched through ApiClient2 and lets each be removed after
 * a confirm dialog. Network calls run on plain background threads. Each thread hands its result to
 * the main-thread ShieldHandler as a Message: what 2 for a loaded page, 3 for a failed load, 4 for
 * a removal answer. The worker writes pendingShields and totalCount just before it sends the
 * message, and the handler reads them. A page's data therefore lives in those fields between the
 * two steps. shields is the one list the adapter draws from; the handler appends to it or removes
 * from it, then notifies the adapter.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.ShieldAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.ShieldListModel;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽列表
 */
public class ShieldActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    /**
     * Page index that loadShields sends unchanged; it starts at 0 and nothing in this class
     * changes it.
     */
    int pageNum;
    private int pageSize = 20;
    private Context context;

    /**
     * Backing list shared with ShieldAdapter. Change it only on the main thread and follow each
     * change with an adapter notify, so the list and the rows stay in step.
     */
    List<ShieldListModel> shields;
    private List<ShieldListModel> pendingShields; //加载中的数据
    private int totalCount;
    private ShieldAdapter adapter;
    private String userId = "0";

    /**
     * Fetches page pageNum off the main thread, and code 100 counts as success. An empty or
     * missing page stores totalCount 0 instead of the server's count.
     */
    final void loadShields() {
        new Thread(() -> {
            String json = ApiClient2.getShieldList(pageNum, pageSize);
            ShieldListModel mode = new ShieldListModel(json);
            mode.parseList();
            Message msg = Message.obtain();
            if (mode.getCode() == 100) { //加载成功
                pendingShields = mode.getList();
                if (pendingShields == null || pendingShields.isEmpty()) {
                    totalCount = 0;
                } else {
                    totalCount = mode.getTotalCount();
                }
                msg.what = 2;
            } else {
                msg.what = 3;
                msg.obj = mode.getMessage();
            }
            // Posting through the handler means the list and views are touched only on the main
            // thread.
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * The row taken at the tap is sent back with the answer, so the handler removes it wherever an
     * earlier removal has moved it.
     */
    final void removeShield(ShieldListModel item) {
        new Thread(() -> {
            String json = ApiClient2.removeShield(item.getHideUserId());
            DeleteResponse res = new DeleteResponse(json);
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = new Pair<>(res, item);
            handler.sendMessage(msg);
        }).start();
    }

    private ShieldHandler handler;

    private class ShieldHandler extends Handler {

        WeakReference<ShieldActivity> activityRef;

        public ShieldHandler(ShieldActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2: //加载成功，追加数据
                    hideLoading();
                    if (pendingShields != null && !pendingShields.isEmpty()) {
                        shields.addAll(pendingShields);
                    }

                    // Example with totalCount 45 and pageSize 20: after three successful pages the
                    // list holds 20, then 40, then 45 rows. Only the third load switches the
                    // footer to its no-more-data state.
                    if (shields.size() == totalCount) { //没有更多的内容可以加载了
                        smartRefreshLayout.setNoMoreData(true);
                    }

                    // An empty list shows the placeholder instead of redrawing rows.
                    if (shields.isEmpty()) {
                        showEmptyOrError(R.drawable.default_image, "暂时还没有屏蔽名单", "");
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Both finish calls run whichever gesture started the load, so neither header
                    // nor footer is left spinning.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;
                case 3: //加载失败
                    ToastUtils.showToast(context, (String) msg.obj);
                    // A failed load shows a toast with the server message, then the same
                    // placeholder as an empty list.
                    showEmptyOrError(R.drawable.default_image, "暂时还没有屏蔽名单", "");
                    hideLoading();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    break;
                case 4: //删除屏蔽名单
                    // The cast matches the Pair built in removeShield: the server answer first,
                    // the tapped row second.
                    Pair<DeleteResponse, ShieldListModel> answer = (Pair<DeleteResponse, ShieldListModel>) msg.obj;
                    BaseResponse2 res = answer.first;
                    if (res.getCode() == 100) {
                        // Looks the row up by the object itself rather than the tapped position,
                        // so the adapter is told the row's current index.
                        int pos = shields.indexOf(answer.second);
                        shields.remove(pos);
                        adapter.notifyItemRemoved(pos);
                        if (shields.isEmpty()) {
                            showEmptyOrError(R.drawable.default_image, "暂时还没有屏蔽名单", "");
                        }
                    } else {
                        ToastUtils.showToast(context, res.getMessage());
                    }
                    break;
            }
        }

    }

    @Override
    protected void initData() {
        shields = new ArrayList<>();
        adapter = new ShieldAdapter(context, shields);
        recyclerView.setAdapter(adapter);
        adapter.setListener(pos -> {
            Bundle bundle = new Bundle();
            bundle.putString(TipsDialogFragment.CONTENT, "确定移除屏蔽名单吗？");
            bundle.putString(TipsDialogFragment.CANCEL_TEXT, "取消");
            bundle.putString(TipsDialogFragment.CONFIRM_TEXT, "确定");
            TipsDialogFragment df = (TipsDialogFragment) android.support.v4.app.Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
            // The row is read at tap time and handed to the dialog listener, so a later confirm
            // refers to that row even if positions have shifted.
            df.setOnDialogClickListener(new ShieldDialogClickListener(this, df, shields.get(pos)));
            df.show(getSupportFragmentManager(), "tipsCommonFragment");

        });
        // Starts the first page load once the adapter is in place.
        loadShields();
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_shield, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        context = this;
        titleText.setText("屏蔽列表");
        // loadShields posts to this handler, so it must exist before the first load runs.
        handler = new ShieldHandler(this);

        if (UserUtils.isLogin(context)) {
            userId = UserUtils.getUserId(context);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);

        com.scwang.smart.refresh.header.ClassicsHeader ch = new com.scwang.smart.refresh.header.ClassicsHeader(context);
        com.scwang.smart.refresh.footer.ClassicsFooter cf = new com.scwang.smart.refresh.footer.ClassicsFooter(context);
        // The header and footer take the title color as primary and white as accent.
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.title_color), getResources().getColor(R.color.white));
        smartRefreshLayout.setRefreshHeader(ch);
        smartRefreshLayout.setRefreshFooter(cf);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Loading more waits for a pull on the footer instead of starting when the end of the list
        // scrolls into view.
        smartRefreshLayout.setEnableAutoLoadMore(false);

        // One listener object handles both pull-to-refresh and load-more, and it is given the
        // activity.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new ShieldRefreshListener(this));
    }

}
