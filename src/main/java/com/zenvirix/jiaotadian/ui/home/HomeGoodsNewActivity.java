/*
 * Shows a horizontal strip of category groups above a RelatedGoodsFragment that lists the goods of
 * the selected group. initViews sets up the title bar, refresh layout, strip and fragment.
 * initData creates the shared list and adapter and starts loadGoods, which fetches on a worker
 * thread and reports back through GoodsHandler on the main thread. A group becomes selected by a
 * tap, by the footer's advance to the next group, or by the server's selected flag; it is marked
 * with selected 1 and its id and goods go to the fragment through applyCategory.
 */
package com.zenvirix.jiaotadian.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.shop.CategoryGroup;
import com.zenvirix.jiaotadian.fragment.goods.RelatedGoodsFragment;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.view.goods.NoMoreDataFooterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.DensityUtil;
import app.common.ToastUtils;

import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeGoodsNewActivity extends BaseActivity {

    private Context context;
    private RelatedGoodsFragment listFragment;
    private BaseQuickAdapter adapter;
    private GoodsHandler handler;
    View vBackground;
    SmartRefreshLayout refreshLayout;
    AppBarLayout appBar;
    RecyclerView recyclerView;
    /**
     * The same list object is handed to GoodsAdapter, so it is only cleared and refilled in place,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CategoryGroup> goodsList;

    private String categoryId = "";
    private String goodsId = "";
    /**
     * Written by the loader thread before it posts a message, then read by GoodsHandler on the
     * main thread.
     */
    private CategoryGroup response;

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_goods_home, null);
        // The bind call fills vBackground, refreshLayout, appBar and recyclerView through
        // HomeGoodsNewActivity_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        context = HomeGoodsNewActivity.this;
        // The handler is built on the main thread and must exist before loadGoods posts to it.
        handler = new GoodsHandler(this);

        // 获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so either id can end up null
            // instead of the empty default.
            categoryId = bundle.getString("category_id_tag");
            goodsId = bundle.getString("goods_id_tag");
        }

        hideLoading();
        rightIcon.setImageResource(R.drawable.icon_add_member);
        titleText.setText("享悦上新");
        titleText.setTextColor(Color.WHITE);
        anchorLayout.setBackgroundColor(Color.parseColor("#FFFF4546"));
        leftIcon.setVisibility(View.GONE);

        ClassicsHeaderAdapter classicsHeader = new ClassicsHeaderAdapter(context);
        int color = getResources().getColor(R.color.project_red_regular);
        refreshLayout.setPrimaryColors(0, color);
        refreshLayout.setRefreshHeader(classicsHeader);

        NoMoreDataFooterView footer = new NoMoreDataFooterView(context);
        // Advances to the group after the selected one: with four groups and the second selected,
        // the third becomes selected, the strip scrolls to it and the fragment gets its category.
        // When the last group is already selected, only a toast is shown.
        footer.setOnFooterListener(() -> {
            if (goodsList != null && !goodsList.isEmpty()) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getSelected() == 1) {
                        if (i != goodsList.size() - 1) {
                            goodsList.get(i).setSelected(0);
                            goodsList.get(i + 1).setSelected(1);
                            recyclerView.smoothScrollToPosition(i + 1);
                            adapter.notifyDataSetChanged();
                            if (listFragment != null) {
                                listFragment.applyCategory(goodsList.get(i + 1).getCategoryId(),goodsList.get(i + 1).getGoods());
                            }
                            return;
                        } else {
                            ToastUtils.showToast(context, "已经是最后一个了");
                        }
                    }
                }
            }
        });
        refreshLayout.setRefreshFooter(footer);
        // Both gestures start off; HomeGoodsFragmentListener.onNoMoreData turns load-more on, so
        // this footer is reachable only after the fragment reports no more data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> spaceMap = new HashMap<>();
        // GoodsAdapter subtracts seven of these 10dp gaps when sizing its tiles.
        spaceMap.put(ItemSpacingDecoration.ITEM_SPACE, DensityUtil.dpToPx(context, 10));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spaceMap, true));
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange()) {
                // Alpha follows the collapse: with a scroll range of 300 and an offset of -150,
                // alpha is 150 / 300 * 255 = 127.
                float percentOfOffsetToTotalScroll = ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) * 255;
                ColorDrawable colorDrawable = new ColorDrawable();
                colorDrawable.setColor(Color.parseColor("#FFFF4546"));
                colorDrawable.setAlpha((int) percentOfOffsetToTotalScroll);
                recyclerView.setBackground(colorDrawable);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putInt("load_type_tag", 2);
        args.putString("category_id_tag",categoryId);
        listFragment = (RelatedGoodsFragment) android.support.v4.app.Fragment.instantiate(context, RelatedGoodsFragment.class.getName(), args);
        listFragment.setListener(new HomeGoodsFragmentListener(this));
        transaction.add(R.id.fl_list, listFragment);
        // commitAllowingStateLoss does not throw if state is already saved, but the add can then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        adapter = new GoodsAdapter(this, R.layout.item_product_main_category, goodsList);
        recyclerView.setAdapter(adapter);
        // Keeps a single selection: every flag is cleared, the tapped group is set to 1, and its
        // category goes to the fragment before the strip redraws.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            for(int i=0;i<goodsList.size();i++){
                goodsList.get(i).setSelected(0);
            }
            goodsList.get(position).setSelected(1);
            if (listFragment != null) {
                listFragment.applyCategory(goodsList.get(position).getCategoryId(),goodsList.get(position).getGoods());
            }
            adapter.notifyDataSetChanged();
        });
        loadGoods();
    }

    private void loadGoods() {
        // The HomeApi call returns its JSON directly, so it runs off the main thread; only code
        // 100 posts message 1, and any other code posts 2.
        new Thread(() -> {
            String json = HomeApi.getNewFull(categoryId,goodsId);
            response = new CategoryGroup(json);
            if (response.getCode() == 100) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    private class GoodsHandler extends Handler {
        private WeakReference<HomeGoodsNewActivity> activityRef;

        public GoodsHandler(HomeGoodsNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeGoodsNewActivity activity = activityRef.get();
            // Messages that arrive after the activity is finishing or destroyed are dropped.
            if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    if (activity.refreshLayout.isRefreshing()) {
                        activity.refreshLayout.finishRefresh();
                    }
                    switch (msg.what) {
                        case 1:
                            List<CategoryGroup> responseList = response.parseList();
                            if (responseList != null && !responseList.isEmpty()) {
                                // An empty or missing list leaves the current groups untouched;
                                // otherwise they are replaced wholesale.
                                if (!activity.goodsList.isEmpty()) {
                                    activity.goodsList.clear();
                                }
                                activity.goodsList.addAll(responseList);
                                activity.adapter.notifyDataSetChanged();
                                // Only the first group flagged selected is scrolled to and
                                // applied.
                                for (int i = 0; i < responseList.size(); i++) {
                                    if (responseList.get(i).getSelected() == 1) {
                                        activity.recyclerView.smoothScrollToPosition(i);
                                        if (listFragment != null) {
                                            listFragment.applyCategory(responseList.get(i).getCategoryId(), responseList.get(i).getGoods());
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        case 2:
                            ToastUtils.showToast(context, response.getMessage());
                            break;
                    }
                }
            }
        }
    }
}
