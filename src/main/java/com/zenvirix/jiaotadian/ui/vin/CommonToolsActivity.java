/*
 * Shows a tools screen with a five-column grid of three tool icons and a two-column grid of hot
 * goods loaded in the background. initViews builds both grids and the handler, and initData then
 * starts a worker thread that fetches JSON for the current user id. The worker parses the JSON
 * into result and posts successCode or failureCode. The handler, running on the thread that
 * created it, reads result, refills items and notifies the adapter, so result and items are shared
 * between the worker and that handler.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter2;
import com.zenvirix.jiaotadian.adapter.user.IconGridAdapter;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.user.IconItem;
import com.zenvirix.jiaotadian.ui.NewFootPadVersionActivity;
import com.zenvirix.jiaotadian.ui.car.SelectCarModelsActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.GridDividerItemDecoration;
import com.zenvirix.jiaotadian.view.GridSpaceDecoration;
import app.common.ActivityNavigator;
import app.common.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonToolsActivity extends BaseActivity {
    private Context context;
    private RecyclerView menuRecycler;
    private RecyclerView recyclerView;
    private GoodsGridAdapter2 adapter;
    private List<GoodsInfo> items;
    private GoodsInfo result;
    private LinearLayout contentLayout;

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_commontools, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("常用工具");
        // The handler has to exist before initData starts the background fetch, because the
        // worker thread sends nothing while handler is null.
        handler = new CommonToolsHandler(this);
        // 初始化控件
        recyclerView = contentView.findViewById(R.id.home_goods);
        menuRecycler = contentView.findViewById(R.id.menu_recycler);
        contentLayout = contentView.findViewById(R.id.contentLayout);

        // 设置GridLayoutManager，一行两列
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 添加间距装饰（水平间隔10，垂直间隔0）
        int spaceHorizontal = DensityUtil.dpToPx(context, 10);
        int spaceVertical = DensityUtil.dpToPx(context, 0);
        // items is created before the adapter below receives it, and handleMessage later changes
        // items and calls notifyDataSetChanged on that adapter.
        items = new ArrayList<>();
        recyclerView.addItemDecoration(new GridSpaceDecoration(spaceHorizontal, spaceVertical));

        // 初始化适配器并设置给RecyclerView
        adapter = new GoodsGridAdapter2(context, items);
        recyclerView.setAdapter(adapter);

        // 禁止RecyclerView自身嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        // 确保RecyclerView不会固定高度
        recyclerView.setHasFixedSize(false);
        // Five columns with three icons leave the single row with two empty cells, and the 10dp
        // square drawable below sets the gap for both divider directions.
        RecyclerView.LayoutManager manager = new GridLayoutManager(context, 5);
        menuRecycler.setLayoutManager(manager);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(context, true);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setSize(DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 10));
        itemDecoration.setVerticalDivider(dividerDrawable);
        itemDecoration.setHorizontalDivider(dividerDrawable);
        menuRecycler.addItemDecoration(itemDecoration);

        // The order of these entries sets positions 0, 1 and 2, which onItemClick switches on, so
        // adding or reordering icons means changing that switch too.
        List<IconItem> iconItems = new ArrayList<IconItem>();
        IconItem vinItem = new IconItem();
        vinItem.setLabel("车架号查询");
        vinItem.setIconResId(R.drawable.vin_icon_3x);
        iconItems.add(vinItem);
        IconItem versionItem = new IconItem();
        versionItem.setLabel("要版型");
        versionItem.setIconResId(R.drawable.newfootpad_icon_3x);
        iconItems.add(versionItem);
        IconItem sItem = new IconItem();
        sItem.setLabel("4S店查询");
        sItem.setIconResId(R.drawable.sservice_icon_3x);
        iconItems.add(sItem);

        IconGridAdapter iconGridAdapter = new IconGridAdapter(context, iconItems, position -> onItemClick(position));
        menuRecycler.setAdapter(iconGridAdapter);
    }

    /**
     * Position 0 opens VIN lookup directly. Positions 1 and 2 need a logged-in user and open the
     * login screen otherwise. Any other position does nothing.
     */
    private void onItemClick(int position) {
        switch (position) {
            case 0:
                ActivityNavigator.startActivity(context, VinActivity.class);
                break;
            case 1:
                if (UserUtils.isLoggedIn(context)) {
                    ActivityNavigator.startActivity(context, NewFootPadVersionActivity.class);
                } else {
                    ActivityNavigator.startActivity(context, LoginActivity.class);
                }
                break;
            case 2:
                if (UserUtils.isLoggedIn(context)) {
                    ActivityNavigator.startActivity(context, SelectCarModelsActivity.class);
                } else {
                    ActivityNavigator.startActivity(context, LoginActivity.class);
                }
                break;
        }
    }

    private CommonToolsHandler handler;
    /**
     * These values only need to differ from each other as msg.what codes, and the handler acts
     * only on successCode.
     */
    private final int successCode = 9;
    private final int failureCode = 10;

    @Override
    protected void initData() {
        fetchData();
    }

    /**
     * Each call starts a new thread, so the network request stays off the calling thread;
     * TextUtils.isEmpty makes a null or empty response count as a failure.
     */
    private void fetchData() {
        new Thread(() -> {
            String json = HomeApi.getListWithHotGoods(UserUtils.getUserId(context));
            if (!TextUtils.isEmpty(json)) {
                // result is assigned before any message is sent, so the handler finds the parsed
                // response when it runs.
                result = new GoodsInfo(json);
                if (handler != null) {
                    // A response code of 100 counts as success, and anything else is reported with
                    // failureCode.
                    if (result.getCode() == 100) {
                        handler.sendEmptyMessage(successCode);
                    } else {
                        handler.sendEmptyMessage(failureCode);
                    }
                }
            } else {
                if (handler != null) {
                    handler.sendEmptyMessage(failureCode);
                }
            }
        }).start();
    }

    /**
     * As a non-static inner class it reaches the activity's views and items directly, and the
     * WeakReference is used only for the isFinishing check.
     */
    private class CommonToolsHandler extends Handler {
        private WeakReference<CommonToolsActivity> activityRef;

        public CommonToolsHandler(CommonToolsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has started finishing are dropped, so the
            // views of a closing screen are never touched.
            if (activityRef.get().isFinishing()) return;
            if (msg.what == successCode) {
                contentLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // Old goods are cleared and announced first, so a successful response with no
                // goods, or a null result, still empties the grid; six old items and zero new
                // ones, for example, leave an empty, refreshed grid.
                if (items != null && !items.isEmpty()) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                if (result != null) {
                    items.addAll(result.parseGoodsList());
                }

                // The second notify runs only when new goods were added, which avoids a repeat
                // refresh right after the clear.
                if (!items.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
