/*
 * Goods-category screen with a left ListView of categories and a child CategoryGoodsFragment on
 * the right that shows goods for the selected one. Loaders run on plain threads, write their
 * results into package-private fields, and post what codes to uiHandler. setupCategoryList and the
 * add*Category helpers read those fields, feed the child fragment and append entries to the
 * categories list the adapter shows. selectCategory switches the right pane by category id.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsTabAdapter;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.constant.GoodsType;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.shop.GoodsCategory;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.shop.GoodsListResult;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.module.search.ui.SearchNewActivity;

import app.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择fragment
 */

public class GoodsCategoryFragment extends BaseFragment {
    /**
     * What codes posted by loadGoodsList: 8 after a successful page of shared goods, 9 on failure.
     */
    private final int MSG_LOAD_OK = 8;
    private final int MSG_LOAD_FAIL = 9;
    //分类数据
    List<GoodsCategoryList> categories = new ArrayList<>();
    /**
     * Created in setupCategoryList; selectCategory relies on it being set before a matching id
     * arrives.
     */
    GoodsTabAdapter categoryAdapter;
    private Context context;
    //推荐商品
    List<GoodsInfo> recommendGoods;
    //分类
    List<GoodsCategory> recommendCategories;
    String sortKey;
    String sortValue;
    String sortJson;
    private int selectedPosition;
    //分类id
    String selectedCategoryId;
    private ListView categoryListView;
    private RelativeLayout searchLayout;
    /**
     * Child fragment added in initViews; loader results reach it through its set*, append* and
     * showGoodsType calls.
     */
    CategoryGoodsFragment goodsListFragment;
    /**
     * Tag filter taken from the FILTER_TAG_ID_ARG argument and sent both to the goods request in
     * loadGoodsList and to showGoodsType; it stays "" only when there are no arguments.
     */
    String filterTagId = "";
    SharedPreferences preferences;
    /**
     * Total reported by the last successful loadGoodsList call, passed on to updateLoadMore.
     */
    int totalCount;

    int currentPage = 1;
    boolean hasMore = true;// 是否有更多数据
    ArrayList<GoodsInfo> newGoods;
    String userId;
    String categoryJson, goodsListJson;
    List<GoodsInfo> hotGoods;
    /**
     * Categories delivered by a loader for setupCategoryList; null or empty leads to the empty
     * state.
     */
    List<GoodsCategoryList> loadedCategories;
    private final int MSG_LOAD_CATEGORIES = 0;
    private final int MSG_LOAD_GOODS = 1;
    private final int MSG_LOAD_SHARE = 2;
    private final int MSG_LOAD_HOT = 3;
    private final int MSG_LOAD_NEW = 4;
    private final int MSG_LOAD_RECOMMEND = 5;
    private final int MSG_SUCCESS_GOODS = 6;
    private final int MSG_FAIL_GOODS = 7;
    /**
     * Goods and categories of the last successful loadGoodsList page, consumed by
     * addShareCategory.
     */
    List<GoodsInfo> shareGoods;
    List<GoodsCategory> shareCategories;
    public static String FILTER_TAG_ID_ARG = "filter_tag_id";
    public static String CATEGORY_ID_ARG = "category_id";

    /**
     * Each start* method runs its Runnable on a new Thread, with no pooling or cancellation.
     */
    void startCategoryLoad() {
        new Thread(new FetchHotGoodsTask(this)).start();
    }

    private void startGoodsLoad() {
        new Thread(new FetchNewGoodsTask(this)).start();
    }


    /**
     * Shared target for the loaders' what codes: CategoryFetchTask sends 4 or 5, and loadGoodsList
     * sends 8 or 9.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new CacheMessageHandler(this);

    void startCategoryFetch() {
        new Thread(new CategoryFetchTask(this)).start();
    }


    /**
     * Builds the left list once categories have arrived. The selected row is the CATEGORY_ID_ARG
     * id if it is in the list, else the last category whose id is "3", else row 0. Example: ids
     * [1, 3, 7] with argument "9" select row 1, and ids [1, 7] with no argument select row 0.
     */
    void setupCategoryList() {
        showContentView();
        // Without loaded categories only the empty state is shown, and no adapter is created.
        if (loadedCategories == null || loadedCategories.size() == 0) {
            showEmptyState();
            return;
        }

        goodsListFragment.setFilterSections(loadedCategories);
        // loadedCategories are appended rather than swapped in, so entries already in categories
        // stay ahead of them.
        categories.addAll(loadedCategories);
        if (getArguments() != null) {
            selectedCategoryId = getArguments().getString(CATEGORY_ID_ARG);
        }
        if (!TextUtils.isEmpty(selectedCategoryId)) {
            boolean hasSetRecommend = false;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategoryId().equals(selectedCategoryId)) {
                    selectedPosition = i;
                    hasSetRecommend = true;
                    break;
                }
            }
            if (!hasSetRecommend) {
                for (int i = 0; i < categories.size(); i++) {
                    // This loop has no break, so when "3" appears more than once the last
                    // occurrence is selected.
                    if (categories.get(i).getCategoryId().equals("3")) {
                        selectedPosition = i;
                        selectedCategoryId = categories.get(i).getCategoryId();
                        hasSetRecommend = true;
                    }
                }
                // Row 0 exists here because the empty case returned earlier.
                if (!hasSetRecommend) {
                    selectedPosition = 0;
                    selectedCategoryId = categories.get(0).getCategoryId();
                }
            }
        } else {
            boolean hasSetRecommend = false;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategoryId().equals("3")) {
                    selectedPosition = i;
                    selectedCategoryId = categories.get(i).getCategoryId();
                    hasSetRecommend = true;
                }
            }
            if (!hasSetRecommend) {
                selectedPosition = 0;
                selectedCategoryId = categories.get(0).getCategoryId();
            }
        }
        // The adapter is given the categories list itself, the same list the add*Category helpers
        // append to.
        categoryAdapter = new GoodsTabAdapter(context, categories, selectedPosition);
        categoryListView.setAdapter(categoryAdapter);
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        goodsListFragment.showGoodsType(selectedCategoryId, filterTagId); // 加载商品
    }

    /**
     * Each add*Category helper pushes its data into the child fragment and appends one category
     * whose id is a GoodsType value. It does this only when its goods list is non-empty; a null or
     * empty list adds nothing.
     */
    void addShareCategory() {
        if (shareGoods != null && shareGoods.size() != 0) {
            goodsListFragment.appendCheckGoods(shareGoods);
            goodsListFragment.appendCheckCategories(shareCategories);
            GoodsCategoryList category = new GoodsCategoryList();
            category.setName("享悦优选");
            category.setCategoryId(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue());
            categories.add(category);
            // Only the share entry also updates load-more with totalCount and refreshes the
            // child's adapters.
            goodsListFragment.updateLoadMore(totalCount);
            goodsListFragment.notifyAdapters();
        }
    }

    void addHotCategory() {
        if (hotGoods != null && hotGoods.size() != 0) {
            goodsListFragment.setHotGoods(hotGoods);
            GoodsCategoryList category = new GoodsCategoryList();
            category.setName("热销商品");
            category.setCategoryId(GoodsType.HOT_GOODS.getValue());
            categories.add(category);
        }
    }

    void addNewCategory() {
        if (newGoods != null && newGoods.size() != 0) {
            goodsListFragment.setNewGoods(newGoods);
            GoodsCategoryList category = new GoodsCategoryList();
            category.setName("新品首发");
            category.setCategoryId(GoodsType.NEW_GOODS.getValue());
            categories.add(category);
        }
    }

    void addRecommendCategory() {
        if (recommendGoods != null && recommendGoods.size() != 0) {
            goodsListFragment.setRecommendGoods(recommendGoods);
            goodsListFragment.setRecommendCategories(recommendCategories);
            GoodsCategoryList category = new GoodsCategoryList();
            category.setName("推荐分类");
            category.setCategoryId(GoodsType.RECOMMEND_CATEGORY_AND_GOODS.getValue());
            categories.add(category);
        }
    }

    void startAuxLoad() {
        new Thread(new FetchDataTask(this)).start();
    }

    /**
     * Requests page currentPage with a fixed size of 50 and the current filterTagId on a new
     * thread. Fields are written on the worker before the message is posted, and code 100 is the
     * only success path.
     */
    void loadGoodsList() {
        new Thread(() -> {
            goodsListJson = HomeApi.getCheckCategoryAndGoods(currentPage + "", 50 + "", filterTagId);
            GoodsListResult result = new GoodsListResult(goodsListJson);
            Message msg = Message.obtain();
            if (result.getCode() == 100) {
                result.parseData();
                totalCount = result.getTotalCount();
                shareGoods = result.getGoodsList();
                shareCategories = result.getCategoryList();
                msg.what = MSG_LOAD_OK;
            } else {
                msg.what = MSG_LOAD_FAIL;
            }
            uiHandler.sendMessage(msg);
        }).start();

    }

    /**
     * Picks the loader by whether categories is still empty: the first load starts
     * FetchNewGoodsTask, and later loads start FetchDataTask.
     */
    @Override
    public void loadData() {
        if (categories.size() == 0) {
            startGoodsLoad();
        } else {
            startAuxLoad();
        }
    }

    /**
     * Reads userId, preferences and the tag filter, wires the search box to SearchNewActivity with
     * the ALL mark, and adds the child goods fragment; it uses the context captured in createView.
     */
    @Override
    public void initViews() {
        titleText.setText("商品分类");
        iconView.setVisibility(View.GONE);
        secondStatLayout.setVisibility(View.GONE);
        userId = UserUtils.getUserId(context);
        preferences = SpUtils.getPreferences(context);
        if (getArguments() != null) {
            filterTagId = getArguments().getString(FILTER_TAG_ID_ARG);
        }

        categoryListView = rootView.findViewById(R.id.lv_main_goods_category);
        searchLayout = rootView.findViewById(R.id.rl_main_goods_search);
        searchLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, SearchNewActivity.class);
            intent.putExtra("mark", SearchMarkType.ALL.getValue());
            startActivity(intent);
        });
        // setListener is called on the child instance right after commit(), which only schedules
        // the transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        goodsListFragment = (CategoryGoodsFragment) Fragment.instantiate(context, CategoryGoodsFragment.class.getName(), args);
        transaction.add(R.id.flt_main_goods_right, goodsListFragment);
        transaction.commit();
        goodsListFragment.setListener(new SearchCallback(this));

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // context is captured here and used by initViews, the tasks and the adapters, so this must
        // run before them.
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_main_goods, null);
        return rootView;
    }

    /**
     * Switches the selection by id from outside. An empty id, or one not in categories, changes
     * nothing. A match moves the highlight, redraws the list and reloads the right pane with the
     * filterTagId parameter rather than the field.
     */
    public void selectCategory(String categoryId, String filterTagId) {
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        boolean hasSelect = false;
        int selectPos = 0;
        for (int i = 0; i < categories.size(); i++) {
            String compare = categories.get(i).getCategoryId();
            if (categoryId.equals(compare)) {
                hasSelect = true;
                selectPos = i;
                break;
            }
        }
        if (hasSelect) {
            categoryAdapter.setSelectedPosition(selectPos);
            categoryAdapter.notifyDataSetChanged();
            selectedCategoryId = categories.get(selectPos).getCategoryId();
            goodsListFragment.showGoodsType(selectedCategoryId, filterTagId); // 加载商品
        }
    }
}
