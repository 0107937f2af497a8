/*
 * Shows a two-level category browser above a store-list fragment. First-level categories come from
 * a local cache or from ApiClient2 on a background thread. Choosing one loads its second-level
 * list the same way and reloads the fragment for that category, while choosing a second-level item
 * only reloads the fragment. Load results reach the UI thread as messages to handler, and each
 * list is cached in preferences under its parent id as the raw response, an underscore, then the
 * save time in seconds.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.AvatarListAdapter;
import com.zenvirix.jiaotadian.adapter.user.SelectableAvatarAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.StoreListFragment;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;
import app.common.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDepartmentListActivity extends BaseActivity {
    RecyclerView categoryRecyclerView;
    RelativeLayout smallCategoryRelative;
    RecyclerView smallCategoryRecyclerView;
    RelativeLayout smallCategoryBackRelative;
    RelativeLayout detailRelative;
    RelativeLayout previousRelative;
    RelativeLayout nextRelative;
    List<GoodsResponse> categories;
    StoreListFragment goodsFragment;
    List<GoodsResponse> smallCategories;
    Context context;
    private LinearLayoutManager smallLayoutManager;
    private SharedPreferences preferences;
    private GoodsResponse selectedCategory;
    private SelectableAvatarAdapter smallCategoryAdapter;
    /**
     * These are the message codes sent to handler after a load: the "0" load uses the category
     * pair, and any other parent id uses the small-category pair.
     */
    private final int MSG_CATEGORY_SUCCESS = 0;
    private final int MSG_CATEGORY_FAILED = 1;
    private final int MSG_SMALL_CATEGORY_SUCCESS = 2;
    private final int MSG_SMALL_CATEGORY_FAILED = 3;
    private Message message;
    @SuppressLint("HandlerLeak")
    Handler handler = new MyDepartmentHandler(this);

    /**
     * Returns from the second-level row to the first-level row and resets the goods list to the
     * top category id "0".
     */
    private void showCategoryList() {
        categoryRecyclerView.setVisibility(View.VISIBLE);
        smallCategoryRelative.setVisibility(View.GONE);
        goodsFragment.reloadCategory("0");
    }

    /**
     * 更新一级分类视图
     */
    final void updateCategoryView() {
        // An empty or absent list shows the empty view and leaves the fragment alone. Otherwise a
        // fresh adapter replaces the old one, and each tap goes to onCategorySelected with the
        // tapped position.
        if (categories == null || categories.size() == 0) {
            showEmptyView();
            return;
        }
        AvatarListAdapter avatarAdapter = new AvatarListAdapter(context, categories, position -> onCategorySelected(position));
        categoryRecyclerView.setAdapter(avatarAdapter);
        if (goodsFragment != null) {
            goodsFragment.reloadCategory("0");
        }

    }

    /**
     * 显示二级分类列表
     */
    final void showSmallCategoryList() {
        // The adapter is made once over the same smallCategories list, so later loads refill that
        // list in place and only the selection is cleared before redrawing.
        categoryRecyclerView.setVisibility(View.GONE);
        smallCategoryRelative.setVisibility(View.VISIBLE);
        smallCategoryRecyclerView.smoothScrollToPosition(0);

        // 重置选择状态
        if (smallCategoryAdapter != null) {
            smallCategoryAdapter.clearSelection();
            smallCategoryAdapter.notifyDataSetChanged();
        } else {
            // 初始化适配器并设置监听器
            smallCategoryAdapter = new SelectableAvatarAdapter(context, smallCategories, position -> onSmallCategorySelected(position));
            smallCategoryRecyclerView.setAdapter(smallCategoryAdapter);
        }
    }

    private void onPreviousClick() {

    }

    private void scrollSmallCategoryForward() {
        // Each tap of the next button moves the row 220 dp to the right, and nothing happens once
        // the row's right end is reached.
        if (smallCategoryRecyclerView.canScrollHorizontally(1)) {
            // 可以继续向右滚动
            smallCategoryRecyclerView.scrollBy(DensityUtil.dpToPx(context, 220), 0);
        }

    }

    /**
     * 加载分类数据
     *
     * @param parentCategoryId 父分类ID
     */
    private void loadCategoryData(String parentCategoryId) {
        // The network call runs on a new thread. The outcome is reported through handler, with
        // message.obj carrying the server's msg text for both success and failure.
        new Thread(() -> {

            String result = ApiClient2.getCategoryList(parentCategoryId);

            GoodsResponse response = new GoodsResponse(result);
            // Each load uses its own message, so two loads running together do not overwrite
            // each other's message before it is sent.
            Message message = Message.obtain();

            // Code 100 counts as success, and only then is the raw response cached. For example, a
            // result R is saved under the parent id as "R_1234" when the clock reads 1234 seconds.
            if (response.getCode() == 100) {
                // 缓存数据
                SpUtils.getEditor(context).putString(parentCategoryId,
                        result + "_" + System.currentTimeMillis() / 1000).apply();

                if (parentCategoryId.equals("0")) {
                    categories = response.parseCategories();
                    message.what = MSG_CATEGORY_SUCCESS;
                } else {
                    List<GoodsResponse> parsed = response.parseCategories();
                    // The second-level list is refilled through handler.post because its adapter
                    // reads it on the UI thread. The runnable is queued before the success message
                    // is sent, so the list is already filled when that message is handled.
                    handler.post(() -> {
                        if (smallCategories != null) smallCategories.clear();
                        smallCategories.addAll(parsed);
                    });
                    message.what = MSG_SMALL_CATEGORY_SUCCESS;
                }
            } else {
                if (parentCategoryId.equals("0")) {
                    message.what = MSG_CATEGORY_FAILED;
                } else {
                    message.what = MSG_SMALL_CATEGORY_FAILED;
                }
            }
            message.obj = response.getMsg();
            handler.sendMessage(message);
        }).start();
    }

    /**
     * 一级分类选择处理
     */
    private void onCategorySelected(int position) {
        selectedCategory = categories.get(position);

        // 检查缓存
        String cachedData = preferences.getString(selectedCategory.getCategoryId(), "");
        if (!TextUtils.isEmpty(cachedData)) {
            // The cached string is split on underscores and part 0 is parsed as the response.
            // SpUtils.isExpired judges the parts to choose between refetching and using the cached
            // list.
            String[] dataParts = cachedData.split("_");
            if (SpUtils.isExpired(dataParts)) {
                // 缓存过期，重新加载
                loadCategoryData(selectedCategory.getCategoryId());
            } else {
                // 使用缓存数据
                GoodsResponse cachedResponse = new GoodsResponse(dataParts[0]);
                if (smallCategories != null) smallCategories.clear();
                smallCategories.addAll(cachedResponse.parseCategories());
                showSmallCategoryList();
            }
        } else {
            // 无缓存，加载数据
            loadCategoryData(selectedCategory.getCategoryId());
        }
        // The goods list is reloaded for the selected category at once, while its second-level
        // list may still be loading.
        goodsFragment.reloadCategory(selectedCategory.getCategoryId());
    }

    /**
     * 二级分类选择处理
     */
    private void onSmallCategorySelected(int position) {
        GoodsResponse selectedSmallCategory = smallCategories.get(position);
        String categoryId = selectedSmallCategory.getCategoryId();

        goodsFragment.reloadCategory(categoryId);
    }

    @Override
    protected void initData() {
        // Startup follows the same steps as onCategorySelected for the top-level key "0". A fresh
        // cache is parsed and sent as MSG_CATEGORY_SUCCESS, so cached and fetched lists reach the
        // handler with the same code.
        String cachedData = preferences.getString("0", "");
        if (!TextUtils.isEmpty(cachedData)) {
            String[] dataParts = cachedData.split("_");
            if (SpUtils.isExpired(dataParts)) {
                loadCategoryData("0");
            } else {
                categories = new GoodsResponse(dataParts[0]).parseCategories();
                hideLoading();
                // 发送更新更新UI界面
                message = Message.obtain();
                message.what = MSG_CATEGORY_SUCCESS;
                handler.sendMessage(message);
            }
        } else {
            loadCategoryData("0");
        }
    }


    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_my_department, null);
        context = this;
        // ButterKnife.bind fills the view fields that initViews relies on, looking them up under
        // contentView.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText(getResources().getString(R.string.home_my_department));
        // 初始化一级分类列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(layoutManager);

        // 初始化二级分类列表
        smallLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        smallCategoryRecyclerView.setLayoutManager(smallLayoutManager);

        // 二级分类返回处理
        smallCategoryBackRelative.setOnClickListener(v -> showCategoryList());
        previousRelative.setOnClickListener(v -> onPreviousClick());
        nextRelative.setOnClickListener(v -> scrollSmallCategoryForward());
        previousRelative.setVisibility(View.GONE);
        // 初始化商品列表Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The goods fragment replaces the content of rl_detail and is kept in goodsFragment, which
        // the selection handlers reload by category id.
        goodsFragment = (StoreListFragment) Fragment.instantiate(context,
                StoreListFragment.class.getName());
        transaction.replace(R.id.rl_detail, goodsFragment);
        transaction.commit();

        // 初始化数据
        smallCategories = new ArrayList<>();
        preferences = SpUtils.getPreferences(context);
        HashMap<String, Integer> spacingValues = new HashMap<>();
        spacingValues.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(context, 30));
        categoryRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacingValues));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the second-level row whenever it is not GONE, and it closes the screen
        // only from the first-level row.
        if (smallCategoryRelative.getVisibility() != View.GONE) {
            showCategoryList();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued messages with any of the four result codes are dropped so they are not handled
        // after the screen is destroyed.
        if (handler != null) {
            handler.removeMessages(MSG_CATEGORY_SUCCESS);
            handler.removeMessages(MSG_CATEGORY_FAILED);
            handler.removeMessages(MSG_SMALL_CATEGORY_SUCCESS);
            handler.removeMessages(MSG_SMALL_CATEGORY_FAILED);
        }
    }


}
