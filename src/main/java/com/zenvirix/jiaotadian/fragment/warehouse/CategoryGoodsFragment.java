/*
 * Shows a plant's goods as a category list beside a paged goods list for the selected category.
 * loadCategories fetches the categories on a background thread; CategoryGoodsHandler fills them
 * in, selects the first one and calls loadGoods, whose pages of 30 come back through the same
 * handler. pageNum, categoryId and plantId are shared state that the worker threads read. Category
 * taps, CategoryGoodsRefreshListener's gestures, EmptyMarker events and changePlant each change
 * that state. Taps on a goods row are reported through GoodsSelectListener.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseGoodsAdapter;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseCategoryAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.Category;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类商品列表页
 */
public class CategoryGoodsFragment extends BaseFragment {


    RecyclerView recyclerViewCategory;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerViewGoods;

    LinearLayout linearNoData;
    TextView tvTip;

    private Context context;
    private WareHouseCategoryAdapter categoryAdapter;
    /**
     * Package-private so that CategoryGoodsRefreshListener can clear the list and notify the
     * adapter.
     */
    WarehouseGoodsAdapter goodsAdapter;
    private GoodsItem goodsPage;
    private Category categoryData;
    /**
     * Empty until the first category is selected; a tap on the category whose id already equals
     * this is ignored.
     */
    private String categoryId = "";

    private List<Category> categories;
    List<GoodsItem> goodsList;
    private CategoryGoodsHandler handler;
    /**
     * Page numbers start at 1. They reset to 1 on refresh, category change, EmptyMarker and
     * changePlant, and go up by one on load more.
     */
    int pageNum = 1;
    /**
     * Read from "tag_is_dialog" and passed to the goods adapter.
     */
    private int dialogMode = 0;
    private GoodsSelectListener listener;
    /**
     * Falls back to the user id when the arguments carry no "select_plant_id".
     */
    private String plantId = "";

    /**
     * Message codes: 1 means categories loaded, 2 means categories failed, 3 means a goods page
     * loaded, and 4 means a goods page failed.
     */
    private class CategoryGoodsHandler extends Handler {
        private WeakReference<CategoryGoodsFragment> fragmentRef;

        public CategoryGoodsHandler(CategoryGoodsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!fragmentRef.get().isAdded()) {
                return;
            }
            DialogManager.getInstance().dismissDialog();
            switch (msg.what) {
                case 1:
                    hideLoading();
                    hideErrorView();
                    if (!categories.isEmpty()) {
                        categories.clear();
                        categoryAdapter.notifyDataSetChanged();
                    }
                    // categoryData was assigned on the worker thread and is parsed here on the
                    // main thread.
                    categories.addAll(categoryData.parseList());
                    categoryAdapter.notifyDataSetChanged();
                    if (!categories.isEmpty()) {
                        hideErrorView();
                        // The first category is selected automatically, and its goods request is
                        // chained onto the category load.
                        categories.get(0).setSelected(true);
                        categoryId = categories.get(0).getCategoryId();
                        loadGoods();
                    } else {
                        showCustomEmpty(R.drawable.ic_category_goods_fragment, "暂无数据", "");
                    }
                    break;
                case 2:
                    showLoadError();
                    break;
                case 3:
                    // Whichever indicator, refresh or load more, started this request is stopped.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Page 1 replaces the list and later pages append to it. After a category
                    // change, the old goods stay visible until page 1 arrives.
                    if (pageNum == 1 && !goodsList.isEmpty()) {
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                    GoodsItem item = (GoodsItem) msg.obj;
                    item.parsePage();
                    goodsList.addAll(item.getItems());
                    goodsAdapter.notifyDataSetChanged();
                    if (goodsList.isEmpty()) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        linearNoData.setVisibility(View.GONE);
                        if (pageNum == 1) {
                            recyclerViewGoods.scrollToPosition(0);
                        }
                    }
                    // Example with a count of 75 and pages of 30: the list grows to 30, 60, then
                    // 75, and only at 75 is load more turned off.
                    if (goodsList.size() >= item.getCount()) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    break;
                case 4:
                    // On failure, the list is hidden and the server message is shown in the
                    // no-data view.
                    smartRefreshLayout.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    tvTip.setText(((GoodsItem) msg.obj).getMessage());
                    break;
            }
        }
    }

    /**
     * Package-private for the refresh listener. It requests page pageNum of categoryId with a page
     * size of 30 and passes the page in msg.obj for both outcomes.
     */
    final void loadGoods() {
        new Thread(() -> {
            String json = PlantApi.getPlantGoodsPager(plantId,
                    categoryId,
                    String.valueOf(pageNum),
                    String.valueOf(30),
                    "");
            GoodsItem page = new GoodsItem(json);
            goodsPage = page;

            Message msg = Message.obtain();
            msg.obj = page;
            if (page.getCode() == 100) {
                msg.what = 3;
            } else {
                msg.what = 4;
            }
            handler.sendMessage(msg);
        }).start();
    }

    private void setupListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new CategoryGoodsRefreshListener(CategoryGoodsFragment.this));
        // Re-selecting the current category is a no-op. Otherwise selection moves to the tapped
        // row, paging resets and load more is re-enabled before the new category's goods are
        // requested.
        categoryAdapter.setListener((position) -> {
            if (categoryId.equals(categories.get(position).getCategoryId())) {
                return;
            }
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setSelected(false);
            }
            categories.get(position).setSelected(true);
            categoryId = categories.get(position).getCategoryId();
            categoryAdapter.notifyDataSetChanged();
            pageNum = 1;
            smartRefreshLayout.setNoMoreData(false);
            loadGoods();
        });
        goodsAdapter.setListener((position) -> {
            // Reports the goods id of the tapped row; nothing happens while no listener is set.
            if (listener != null) listener.onGoodsSelected(goodsList.get(position).getGoodsId());
        });
        // Tapping the no-data view retries the current page with the current category.
        linearNoData.setOnClickListener((v) -> loadGoods());
    }

    @Override
    public void loadData() {
        // Arguments are read first, then the lists, adapters and listeners are set up, and only
        // then are the categories loaded. The handler and listeners use these lists, so they must
        // exist before any request starts.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogMode = bundle.getInt("tag_is_dialog", 0);
            plantId = bundle.getString("select_plant_id", "");
        }
        if (TextUtils.isEmpty(plantId)) {
            plantId = UserUtils.getUserId(context);
        }
        categories = new ArrayList<>();
        goodsList = new ArrayList<>();
        categoryAdapter = new WareHouseCategoryAdapter(context, categories);
        goodsAdapter = new WarehouseGoodsAdapter(context, goodsList, dialogMode);
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCategory.setAdapter(categoryAdapter);
        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewGoods.setAdapter(goodsAdapter);
        recyclerViewGoods.addItemDecoration(new ColorDividerDecoration(DividerItemDecoration.VERTICAL));
        setupListeners();
        loadCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in createContentView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. AddInventoryItemFragment posts this event after a successful
     * stock change, and the goods list restarts from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EmptyMarker event) {
        if (!goodsList.isEmpty()) {
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        pageNum = 1;
        smartRefreshLayout.setNoMoreData(false);
        loadGoods();
    }

    public void loadCategories() {
        DialogManager.getInstance().showDialog(context, "获取数据中...", false);
        new Thread(() -> {
            String json = PlantApi.getCategoryBase(plantId);
            // Stored in a field because the handler's case 1 reads it from here.
            categoryData = new Category(json);

            Message msg = Message.obtain();
            if (categoryData.getCode() == 100) {
                msg.what = 1;
            } else {
                msg.what = 2;
                msg.obj = categoryData.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        // context is taken here; loadData and the loaders depend on it being set.
        context = getActivity();
        headerLayout.setVisibility(View.GONE);
        handler = new CategoryGoodsHandler(this);
        hideLoading();
        ClassicsHeaderAdapter headerAdapter = new ClassicsHeaderAdapter(context);
        ClassicsFooterAdapter footerAdapter = new ClassicsFooterAdapter(context);
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_car4s_choose_address_adapter_3),
                getResources().getColor(R.color.color_category_goods_fragment));
        smartRefreshLayout.setRefreshHeader(headerAdapter);
        smartRefreshLayout.setRefreshFooter(footerAdapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With automatic loading off, the next page is fetched only through an explicit load-more
        // gesture.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        linearNoData.setVisibility(View.GONE);
    }

    /**
     * Clears both lists, resets paging and stores the new plant id, but starts no request. A later
     * loadCategories call reads the new plantId.
     */
    public void changePlant(String id) {
        pageNum = 1;
        if (!categories.isEmpty()) {
            categories.clear();
            categoryAdapter.notifyDataSetChanged();
        }
        if (!goodsList.isEmpty()) {
            goodsList.clear();
            goodsAdapter.notifyDataSetChanged();
        }
        smartRefreshLayout.setNoMoreData(false);
        plantId = id;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_category_goods_fragment,
                null);
        ButterKnife.bind(this, view);
        // Registered once on the first view creation and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Only the latest listener is kept; passing null stops selection callbacks.
     */
    public void setListener(GoodsSelectListener listener) {
        this.listener = listener;
    }
}
