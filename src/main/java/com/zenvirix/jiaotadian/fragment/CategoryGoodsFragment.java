/*
 * Shows one of several goods views in one fragment, chosen by the type string given to
 * showGoodsType. The new, hot, recommend and check-category types draw a WrapRecyclerView list
 * with rebuilt header views. Any other type hides the list and fills the category grid inside a
 * NestedScrollView from the matching filter section. The host supplies goods and categories
 * through the setters and append methods; the fragment itself requests banners and the tag-group
 * tree. In the check-category mode, one tag can be selected across all groups from the inline tag
 * row or the right-side dialog, and each change goes to OnFilterChangeListener. createView and
 * initViews must run before showGoodsType, which uses the views without null checks.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.CategoryFilterAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter3;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsListAdapter2;
import com.zenvirix.jiaotadian.constant.GoodsType;
import com.zenvirix.jiaotadian.fragment.DialogFragment.RightFilterDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.model.tag.CategoryGroup;
import com.zenvirix.jiaotadian.model.tag.CategoryTag;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.shop.GoodsCategory;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;
import com.zenvirix.jiaotadian.view.NoScrollGridView;
import com.zenvirix.jiaotadian.view.goods.SearchFooterView;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.view.recyclerview.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.adapter.BannerClickListener;
import app.common.adapter.RadiusImageHolder;
import app.image.loader.ImageLoader;
import common.refresh.view.header.custom.CustomRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分类页面
 */
public class CategoryGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    // 商品列表缓存
    private List<GoodsInfo> newGoods;      // 新品缓存
    private List<GoodsInfo> hotGoods;      // 热销缓存
    private List<GoodsInfo> recommendGoods; // 推荐缓存
    /**
     * Captured in createView from getContext(); initViews and every later inflate, dp conversion
     * and navigation call depend on it being set first.
     */
    private Context context;

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    /**
     * Accumulated goods for the check-category list: grown by appendCheckGoods, emptied whenever
     * the selected tag changes, and null until the first append.
     */
    List<GoodsInfo> checkGoods;
    private GoodsListAdapter2 goodsAdapter;
    /**
     * Read only by bindCategoryViews to build the top banner of the category grid view.
     */
    List<Advert> categoryBanners;
    /**
     * Adverts for the banner header of the check-category list; setupGoodsList adds that header
     * only when this list has items.
     */
    List<Advert> banners;
    private CardView bannerCard, categoryCard;
    private NoScrollGridView categoryGrid;
    private CardView filterCard;
    private NoScrollGridView filterGrid;
    private NestedScrollView scrollView;

    // 刷新状态
    boolean refreshing = false;

    // 加载更多状态
    boolean loadingMore = false;

    private RelativeLayout headerLayout;
    /**
     * Searched by showGoodsType for any non-list type; it must be set before such a type is shown,
     * as it is iterated without a null check.
     */
    private List<GoodsCategoryList> filterSections;
    /**
     * Current mode string set by showGoodsType and compared against GoodsType values in
     * onItemClick, setupGoodsList and updateCategoryTags.
     */
    String goodsType;
    /**
     * Categories bound to categoryGrid; onItemClick indexes this list by the tapped grid position,
     * so it must match what the grid shows.
     */
    List<GoodsCategory> categoryItems;
    private LinearLayout listLayout;
    private TextView headerTitle;
    String userRole;
    private LinearLayout categoryLayout;
    private CardView groupCard;

    /**
     * Also opens the right-side tag dialog; showGoodsType hides it on every call.
     */
    LinearLayout filterBar;


    //列表标签部分
    private View filterView;              // 筛选视图
    private TextView selectedTagText;     // 当前选中标签展示
    private RecyclerView tagRecycler;     // 标签列表
    private TextView groupNameText;       // 当前分组名称
    private CategoryFilterAdapter tagAdapter; // 标签适配器
    ArrayList<CategoryGroup> groups;     // 分类分组
    private CategoryGroup selectedGroup;   // 当前选中分组
    CategoryTag selectedTag;               // 当前选中标签
    String selectedTagId;           // 预设的选中标签ID
    RightFilterDialogFragment rightFilterDialog; // 右侧筛选弹窗
    /**
     * Categories shown with the check-category goods; cleared together with checkGoods and indexed
     * by onItemClick for gl_recommend in that mode.
     */
    List<GoodsCategory> checkCategories;
    /**
     * Created by setupGoodsList only for the recommend header grid; notifyAdapters refreshes it if
     * present.
     */
    private GoodsGridAdapter3  recommendAdapter;
    /**
     * Receives the selected tag id, or an empty string when the selection is cleared.
     */
    OnFilterChangeListener listener;
    private List<GoodsCategory> recommendCategories;

    /**
     * 更新分类标签：展示第一个分组的标签，并恢复预设的选中标签。
     */
    final void updateCategoryTags() {
        // 仅在 CHECK_CATEGORY_AND_GOODS 类型下生效
        if (!GoodsType.CHECK_CATEGORY_AND_GOODS.getValue().equals(goodsType)) return;
        // Only the first group's tags appear in the inline row, but the loops below still search
        // every group for the preset id.
        if (groups == null || groups.isEmpty()) return;
        selectedGroup = groups.get(0);
        // When the first group has no tags, nothing here runs and groupCard is not made visible.
        if (selectedGroup != null && !selectedGroup.getTags().isEmpty()) {

            // 显示当前分组名称
            groupNameText.setText(selectedGroup.getGroupName());

            // 初始化标签列表适配器与布局管理器
            if (tagAdapter == null) {
                // The adapter is built once and later only given new data. The click lambda reads
                // selectedGroup at tap time, so it follows later reassignments.
                tagAdapter = new CategoryFilterAdapter(selectedGroup.getTags(), false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tagRecycler.setLayoutManager(layoutManager);
                // 给标签列表添加横向间距
                HashMap<String, Integer> map = new HashMap<>();
                // Adds 10dp of space to the right of each tag in the horizontal row.
                map.put(ItemSpacingDecoration.RIGHT_SPACE, DensityUtil.dip2px(context, 10));
                tagRecycler.addItemDecoration(new ItemSpacingDecoration(map, true));
                tagRecycler.setAdapter(tagAdapter);
                // 点击事件：切换选中标签并通知
                tagAdapter.setOnItemClickListener((adapter, view, position) -> toggleTag(selectedGroup.getTags().get(position)));
            } else {
                // 当标签集合更新时，刷新适配器数据
                tagAdapter.setNewData(selectedGroup.getTags());
            }

            // 处理预设的选中标签
            if (!TextUtils.isEmpty(selectedTagId)) {
                // Every tag in every group is cleared first, then those whose id equals
                // selectedTagId are marked. If that id occurs in two groups, both copies are
                // marked and selectedTag ends as the last match.
                boolean hasSelected = false;
                selectedTag = null;
                for (int i = 0; i < groups.size(); i++) {
                    for (int j = 0; j < groups.get(i).getTags().size(); j++) {
                        CategoryTag item = groups.get(i).getTags().get(j);
                        item.setSelected(false);
                        if (item.getId().equals(selectedTagId)) {
                            item.setSelected(true);
                            selectedTag = item;
                            hasSelected = true;
                        }
                    }
                }
                // If no tag matched the preset id, the label shows none, but the id is still
                // passed to the listener below.
                if (hasSelected) {
                    selectedTagText.setText(String.format("当前选中标签：%s", selectedTag.getName()));
                } else {
                    selectedTagText.setText(String.format("当前选中标签：%s", "无"));
                }
                tagAdapter.notifyDataSetChanged();
                // Old results are dropped only when checkGoods has items. checkCategories is
                // cleared without a null check, so it must exist whenever checkGoods is non-empty.
                if (checkGoods != null && !checkGoods.isEmpty()) {
                    checkGoods.clear();
                    checkCategories.clear();
                    notifyAdapters();
                }

                //选中即刷新
                if (listener != null) {
                    listener.onFilterChanged(selectedTagId);
                }
            }

            // 展示筛选区域
            groupCard.setVisibility(View.VISIBLE);
        }
        // This runs whether or not a preset id was given, so a selection made earlier is shown
        // again after the row is rebuilt.
        if (selectedTag != null) {
            selectedTagText.setText(String.format("当前选中标签：%s", selectedTag.getName()));
        }
    }

    private void loadBanners() {
        // "5,10" is passed as is to the advert request body. The result arrives through
        // ConversationDataCallback.
        new ApiRequest().request(ApiClient.create(ApiService.class).getAdvertList(RequestBuilder.buildAdvertBody("5,10")), new ConversationDataCallback(this));
    }

    /**
     * 获取分类树。
     */
    private void loadCategoryTree() {
        // Loaded with scene "0". CategoryCallback fills groups.
        new ApiRequest().request(ApiClient.create(ApiService.class).getTagGroups(RequestBuilder.buildSceneLookupBody("0")), new CategoryCallback(this));
    }

    /**
     * 打开右侧标签弹窗。
     * 若分组为空则不打开；否则传递分组数据。
     */
    private void showRightFilterDialog() {
        // Until the tag tree has loaded, tapping the tag row or the filter bar does nothing.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("groups", groups); // 传递分类树分组数据
        // A new dialog is created on every open and kept in rightFilterDialog so
        // DialogDismissListener can close it after a tag is picked.
        rightFilterDialog = (RightFilterDialogFragment) Fragment.instantiate(context, RightFilterDialogFragment.class.getName(), bundle);
        rightFilterDialog.setOnTagSelectedListener(new DialogDismissListener(this));
        rightFilterDialog.show(getChildFragmentManager(), "categoryRightFilterDialogFragment");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the grid id. filterGrid is also registered with this listener but has no
        // case here, so its taps reach no branch.
        switch (parent.getId()) {
            case R.id.gl_category: {
                GoodsCategory category = categoryItems.get(position);
                Bundle bundle = new Bundle();
                bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_NAME, category.getName());
                bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_ID, category.getId());
                ActivityNavigator.startActivity(context, CategoryGoodsListActivity.class, bundle);

                break;
            }
            case R.id.gl_recommend: {
                // The gl_recommend grid sits in a list header, and its backing list depends on the
                // mode: checkCategories for check-category, recommendCategories for recommend.
                // goodsType must be non-null here.
                if (goodsType.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue())) {
                    GoodsCategory category = checkCategories.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_NAME, category.getName());
                    bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_ID, category.getId());
                    ActivityNavigator.startActivity(context, CategoryGoodsListActivity.class, bundle);
                } else {
                    if (goodsType.equals(GoodsType.RECOMMEND_CATEGORY_AND_GOODS.getValue())) {
                        GoodsCategory category = recommendCategories.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_NAME, category.getName());
                        bundle.putString(CategoryGoodsListActivity.EXTRA_CATEGORY_ID, category.getId());
                        ActivityNavigator.startActivity(context, CategoryGoodsListActivity.class, bundle);

                    }
                }
                break;
            }
        }
    }

    public void notifyAdapters() {
        if (goodsAdapter != null) goodsAdapter.notifyDataSetChanged();
        if (recommendAdapter != null) recommendAdapter.notifyDataSetChanged();
    }
    public void finishRefreshing() {
        refreshing = false;
        refreshLayout.finishLoadMore();
    }
    // 完成加载更多
    public void finishLoadingMore() {
        loadingMore = false;
        refreshLayout.resetNoMoreData();
        refreshLayout.finishRefresh();
    }

    /**
     * 列表布局：用于渲染通用商品列表（如新品/热销/推荐）。
     */
    private void setupGoodsList(List<GoodsInfo> list) {
        // A null list becomes an empty one so the adapter always gets a list; the field itself is
        // left unchanged.
        if (list == null) list = new ArrayList<GoodsInfo>();
        // Every existing header is removed first, so switching modes or calling again never stacks
        // duplicate banner, grid or filter headers.
        while (recyclerView.getHeaderItemCount() > 0) {
            recyclerView.removeHeaderAt(0);
        }
        goodsAdapter = new GoodsListAdapter2(context, list, goodsType);
        recyclerView.setAdapter(goodsAdapter);
        // In the recommend mode the header is a category grid over recommendCategories, and its
        // taps go to onItemClick.
        if (goodsType.equals(GoodsType.RECOMMEND_CATEGORY_AND_GOODS.getValue())) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.view_header_category_list, null);
            NoScrollGridView gridView = headerView.findViewById(R.id.gl_recommend);
            gridView.setOnItemClickListener(this);
            recommendAdapter = new GoodsGridAdapter3(context, recommendCategories);
            gridView.setAdapter(recommendAdapter);
            recyclerView.addHeaderView(headerView);
        } else {
            if (goodsType.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue())) {
                if(banners!=null&&!banners.isEmpty()) {
                    View headerView = LayoutInflater.from(context).inflate(R.layout.view_header_banner_tab_list, null);
                    // 查找并初始化BannerView
                    BannerView bannerView = headerView.findViewById(R.id.bv_banner);
                    // 准备Banner数据（图片URL列表）
                    List<String> imgList = new ArrayList<>();
                    // Image URLs are collected in the same order as banners, and both lists are
                    // passed to setupBanner together.
                    for (int i = 0; i < banners.size(); i++) {
                        imgList.add(banners.get(i).getBigImg());
                    }
                    setupBanner(bannerView, imgList, banners);
                    recyclerView.addHeaderView(headerView);
                }

                // 分类树未加载时先加载
                if (groups == null || groups.isEmpty() || filterView ==null) {
                    loadCategoryTree();
                } else {
                    // filterView is one view inflated in initViews and reused; the header removal
                    // above keeps it from being attached twice.
                    recyclerView.addHeaderView(filterView);
                    updateCategoryTags();
                }
            }
        }
    }


    @Override
    public void initViews() {
        hideErrorView();
        // The shared toolbar from the base class is hidden because this fragment has its own
        // header areas.
        toolbarLayout.setVisibility(View.GONE);
        headerLayout = rootView.findViewById(R.id.rl_filter);
        // Read from stored user info under the key isSalesman.
        userRole = UserUtils.getUserInfo(context, "isSalesman");
        // Inflated once, detached from any parent; setupGoodsList later adds it as a list header
        // in the check-category mode.
        filterView = LayoutInflater.from(context).inflate(R.layout.view_header_filter_tag, null);
        groupCard = filterView.findViewById(R.id.cv_temp);
        LinearLayout tagRow=filterView.findViewById(R.id.ll_tag_entry);
        selectedTagText = filterView.findViewById(R.id.tv_selected_tag);
        tagRecycler = filterView.findViewById(R.id.rv_tag);
        groupNameText = filterView.findViewById(R.id.tv_group_name);
        // Both this tag row and filterBar open the same right-side tag dialog.
        tagRow.setOnClickListener(v -> showRightFilterDialog());
        refreshLayout = rootView.findViewById(R.id.srl);
        recyclerView = rootView.findViewById(R.id.rv);
        bannerCard = rootView.findViewById(R.id.cv_banner);
        topBanner = rootView.findViewById(R.id.bv_banner);
        listLayout = rootView.findViewById(R.id.ll_list);
        headerTitle = rootView.findViewById(R.id.tv_batch);
        scrollView = rootView.findViewById(R.id.nsv_category);
        categoryLayout = rootView.findViewById(R.id.ll_category);
        categoryGrid = rootView.findViewById(R.id.gl_category);
        categoryGrid.setOnItemClickListener(this);
        filterGrid = rootView.findViewById(R.id.gl_filter);
        filterBar = rootView.findViewById(R.id.ll_bar);
        filterGrid.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 设置布局管理器为垂直的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 添加间距装饰
        HashMap<String, Integer> map = new HashMap<>();
        // Adds 8dp of space below each goods item in the vertical list.
        map.put(ItemSpacingDecoration.BOTTOM_SPACE, DensityUtil.dip2px(getContext(), 8));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(map, true));


        //设置刷新头部
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(context));
        // 设置SmartRefreshLayout的底部视图
        SearchFooterView footerView = new SearchFooterView(context);
        refreshLayout.setRefreshFooter(footerView);
        // These defaults allow refresh and load-more; showGoodsType then enables them only in the
        // check-category mode. Auto load-more is off, so reaching the bottom does not trigger a
        // load by itself.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);

        categoryCard =  rootView.findViewById(R.id.cv_category);
        filterCard = rootView.findViewById(R.id.cv_filter);
        // The empty listener makes headerLayout clickable, so taps on it are consumed and do not
        // reach the views below.
        headerLayout.setOnClickListener(v -> {
        });

        // 刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new GoodsRefreshListener(this));

        // RecyclerView滚动监听
        recyclerView.addOnScrollListener(new GoodsScrollListener(this));
        filterBar.setOnClickListener(v -> showRightFilterDialog());
    }

    public void setNewGoods(List<GoodsInfo> newGoods) {
        this.newGoods = newGoods;
    }

    public void setRecommendGoods(List<GoodsInfo> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }



    public void setFilterSections(List<GoodsCategoryList> filterSections) {
        this.filterSections = filterSections;
    }

    /**
     * Top banner of the category grid view, found in initViews and filled by bindCategoryViews.
     */
    private BannerView topBanner;
    @Override
    public void loadData() {
        loadBanners();
        loadCategoryTree();
    }

    /**
     * Tapping the selected tag again clears the selection; any other tag replaces it. For example,
     * with A selected, tapping A sends an empty string, and tapping B clears every tag, marks B
     * and sends B's id.
     */
    void toggleTag(CategoryTag tag) {
        // Tags are matched by id, not by object, so equal ids from another group count as the same
        // tag.
        if (selectedTag != null && selectedTag.getId().equals(tag.getId())) {
            selectedTag.setSelected(false);
            selectedTagText.setText(String.format("当前选中标签：%s", "无"));
            selectedTag = null;
        } else {
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < groups.get(i).getTags().size(); j++) {
                    CategoryTag item = groups.get(i).getTags().get(j);
                    item.setSelected(false);
                    if (item.getId().equals(tag.getId())) {
                        item.setSelected(true);
                    }
                }
            }
            selectedTagText.setText(String.format("当前选中标签：%s", tag.getName()));
            selectedTag = tag;
        }
        tagAdapter.notifyDataSetChanged();

        //选中即刷新
        if (checkGoods != null && !checkGoods.isEmpty()) {
            checkGoods.clear();
            checkCategories.clear();
            notifyAdapters();
        }

        if (listener != null) {
            listener.onFilterChanged(selectedTag == null ? "" : selectedTag.getId());
        }

    }


    /**
     * goods must be non-null for addAll; the list is created lazily on the first append.
     */
    public void appendCheckGoods(List<GoodsInfo> goods) {
        if (checkGoods == null) checkGoods = new ArrayList<>();

        checkGoods.addAll(goods);
    }

    public void setRecommendCategories(List<GoodsCategory> categories) {
        this.recommendCategories = categories;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_category_goods_item, null);
        return rootView;
    }

    public void setListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * hideLoading and hideErrorView come first so a new mode is not drawn under a stale loading or
     * error state. type must be non-null.
     */
    public void showGoodsType(String type, String tagId) {
        hideLoading();
        hideErrorView();
        goodsType = type;
        selectedTagId = tagId;
        if (filterBar != null) filterBar.setVisibility(View.GONE);
        // 列表类型（新品/热销/推荐）
        if (type.equals(GoodsType.NEW_GOODS.getValue())) {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // List modes other than check-category turn off pull-to-refresh and load-more, because
            // their data comes only from the setters.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            setupGoodsList(newGoods);
        } else {
            if (type.equals(GoodsType.HOT_GOODS.getValue())) {
                recyclerView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
                setupGoodsList(hotGoods);
            } else {
                if (type.equals(GoodsType.RECOMMEND_CATEGORY_AND_GOODS.getValue())) {
                    recyclerView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    setupGoodsList(recommendGoods);
                } else {
                    if (type.equals(GoodsType.CHECK_CATEGORY_AND_GOODS.getValue())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableAutoLoadMore(false);
                        // Builds the list from checkGoods, which may still be null here;
                        // setupGoodsList then uses an empty list.
                        setupGoodsList(checkGoods);
                    } else {
                        // 非列表类型
                        recyclerView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                        // The first section whose category id equals the type string is bound. If
                        // none matches, nothing is rebound and the grid keeps its previous
                        // content.
                        for (int i = 0; i < filterSections.size(); i++) {
                            GoodsCategoryList item = filterSections.get(i);
                            if (type.equals(item.getCategoryId())) {
                                bindCategoryViews(item.getHasDataItems(), item.getNoDataItems());

                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback to the host for tag changes and for requests for more goods.
     */
    public interface OnFilterChangeListener {
        void onFilterChanged(String tagId);
        void loadMoreGoods();
    }

    /**
     * Turns on the no-more-data footer when size equals the current checkGoods count, and turns it
     * off otherwise. For example, with 20 goods held, size 20 sets no more data, while size 19 or
     * 21 clears it.
     */
    public void updateLoadMore(int size){
        if (checkGoods != null && size == checkGoods.size()) {
            loadingMore = true;
            refreshLayout.setNoMoreData(true);
        } else {
            loadingMore = false;
            refreshLayout.setNoMoreData(false);
        }
    }


    /**
     * categories must be non-null for addAll; the list is created lazily on the first append.
     */
    public void appendCheckCategories(List<GoodsCategory> categories) {
        if (checkCategories == null) checkCategories = new ArrayList<>();
        checkCategories.addAll(categories);
    }

    public void setHotGoods(List<GoodsInfo> goodsInfos) {
        this.hotGoods = goodsInfos;
    }

    private void bindCategoryViews(List<GoodsCategory> categories, List<GoodsCategory> filters) {
        // The top banner is shown only when goodsType is "3" and categoryBanners has items; in
        // every other case the banner card is hidden.
        if ("3".equals(goodsType)) {
            if (categoryBanners != null && !categoryBanners.isEmpty()) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < categoryBanners.size(); i++) {
                    list.add(categoryBanners.get(i).getBigImg());
                }
                setupBanner(topBanner, list, categoryBanners);
                bannerCard.setVisibility(View.VISIBLE);
            } else {
                bannerCard.setVisibility(View.GONE);
            }
        } else {
            bannerCard.setVisibility(View.GONE);
        }
        // With no categories the card is hidden, but categoryItems keeps its old value.
        if (categories == null || categories.size() == 0) {
            categoryCard.setVisibility(View.GONE);
        } else {
            categoryItems = categories;
            categoryCard.setVisibility(View.VISIBLE);
            // A new adapter over categoryItems is set on each bind.
            GoodsGridAdapter3 adapter = new GoodsGridAdapter3(context, categoryItems);
            categoryGrid.setAdapter(adapter);
        }
    }

    /**
     * Sizes the banner from the screen width. Width is the screen width minus 85dp and twice 10dp,
     * and height is width*90/269. On a 1080px screen at density 3 this gives 1080-255-60 = 765
     * wide and 765*90/269 = 255 high after integer division.
     */
    private void setupBanner(BannerView banner, List<String> imgList,List<Advert> advertList) {
        // Assumes the banner's parent is a FrameLayout; any other parent type fails this cast.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int px10 = DensityUtil.dip2px(context, 10);
        param.width = ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 85) - 2 * px10;
        int height = param.width * 90 / 269;
        param.height = height;
        banner.setLayoutParams(param);
        banner.setIndicatorRes(R.drawable.page_indicator_focused, R.drawable.page_indicator_normal);
        banner.setIndicatorVisible(true);
        banner.setDuration(500);
        banner.setBannerPageClickListener(new BannerClickListener(context, advertList));
        // 传入RadiusImageHolder配置图片样式
        banner.setPages(imgList,
                () -> new RadiusImageHolder(ImageLoader.ShapeType.ROUND,
                        R.drawable.glide_round_default_image, 5));
        // Autoplay starts only when there are at least two images, so a single image stays still.
        if (imgList != null && imgList.size() > 1) {
            banner.start();
        }
    }
}
