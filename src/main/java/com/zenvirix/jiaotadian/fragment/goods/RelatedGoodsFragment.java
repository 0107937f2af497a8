/*
 * Shows goods in a two-column grid whose source depends on loadType, which comes from the fragment
 * arguments: newest, hot, a paged category list, the related goods of a goods detail, or type 4's
 * extra goods. loadGoods fetches on a new thread, keeps the raw reply in responseJson and the
 * parsed page in pageResult, and sends a code to LoadHandler, which fills relatedGoods and
 * notifies the adapter on the handler's thread. Newest and hot replies are cached in shared
 * preferences and replayed when a fetch fails or returns nothing, and those two types also request
 * a recommend footer through FooterCallback. applyCategory restarts a category list at page 1,
 * with a banner header and one goods id left out.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.RelatedGoodsListAdapter;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.goods.CommonBannerGoosView;

import app.common.DensityUtil;
import app.common.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RelatedGoodsFragment extends BaseFragment {

    /**
     * Set by the loading thread for the detail type and read by message 0.
     */
    private GoodsInfo detailResult;
    private LoadHandler handler;
    private CommonBannerGoosView bannerView;

    @Override
    public void loadData() {
        // Category lists (type 2) are not loaded here; they start when applyCategory supplies a
        // category.
        if (loadType == 2) return;
        loadGoods();
    }

    /**
     * Before acting it checks, through a WeakReference, that the fragment still exists and is
     * added, so a reply that arrives after the page is removed is dropped.
     */
    private class LoadHandler extends Handler {

        private WeakReference<RelatedGoodsFragment> fragmentRef;

        public LoadHandler(RelatedGoodsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            RelatedGoodsFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }

            // Codes: 0 means detail loaded, 2 means type-4 extras loaded, 9 means a list page
            // loaded, and 10 means a list fetch failed or came back empty; any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    hideLoading();
                    // Related goods are appended to the rows already there; an empty related list
                    // only hides the loading layer.
                    if (detailResult.getRelatedGoodsList() == null || detailResult.getRelatedGoodsList().size() == 0) {
                        return;
                    }
                    relatedGoods.addAll(detailResult.getRelatedGoodsList());
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    hideLoading();
                    if (extraGoods == null || extraGoods.size() == 0) {
                        return;
                    }
                    relatedGoods.addAll(extraGoods);
                    adapter.notifyDataSetChanged();
                    break;
                //加载成功
                case 9:
                    hideLoading();
                    hideErrorView();

                    //第一页时先清空列表
                    if (relatedGoods != null && !relatedGoods.isEmpty() && pageIndex == 1) {
                        relatedGoods.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // a page answers a goods array or a dataList object
                    List<GoodsInfo> pageGoods = pageResult == null ? null : pageResult.parseGoodsResponse();
                    if (pageGoods != null && !pageGoods.isEmpty()) {
                        List<GoodsInfo> list = pageGoods;

                        // The goods that applyCategory put in the banner is left out of the list.
                        if (!TextUtils.isEmpty(excludeGoodsId)) {
                            for (int i = 0; i < list.size(); i++) {
                                String goodsId = list.get(i).getGoodsId();
                                if (excludeGoodsId.equals(goodsId)) {
                                    list.remove(i);
                                }
                            }
                        }
                        relatedGoods.addAll(list);
                    } else {
                        // An empty or unparsed page is taken as the end of the list, and the
                        // listener is told.
                        noMoreData = true;
                        if (listener != null) {
                            listener.onNoMoreData();
                        }
                    }

                    // The scroll to the top happens only for page 1 and only when there are rows;
                    // firstLoad is cleared at the same point.
                    if (!relatedGoods.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        //第一页加载完成后回到顶部
                        if (pageIndex == 1) {
                            firstLoad = false;
                            scrollToTop();
                        }
                    }
                    loading = false;

                    //保存缓存的数据
                    if (loadType == typeNewest) {
                        // Only newest and hot are cached, each under its own key, and the raw
                        // reply is stored; category pages are not cached.
                        prefs.edit().putString(SpUtils.newGoodsCacheKey, responseJson).apply();
                    } else if (loadType == typeHot) {
                        prefs.edit().putString(SpUtils.hotGoodsCacheKey, responseJson).apply();
                    }
                    break;
                case 10:
                    hideLoading();
                    hideErrorView();
                    // A failed or empty fetch also ends paging and tells the listener, before any
                    // cache is tried.
                    loading = false;
                    noMoreData = true;
                    if (listener != null) {
                        listener.onNoMoreData();
                    }
                    if (loadType == typeNewest) {
                        // The cached reply is read back into responseJson, which becomes an empty
                        // string when nothing was saved.
                        responseJson = prefs.getString(SpUtils.newGoodsCacheKey, "");
                    } else if (loadType == typeHot) {
                        responseJson = prefs.getString(SpUtils.hotGoodsCacheKey, "");
                    }

                    // Only newest and hot replay a cache; a failure for any other type leaves the
                    // current rows as they are.
                    if ((loadType == typeNewest || loadType == typeHot) && !TextUtils.isEmpty(responseJson)) {
                        if (relatedGoods == null) {
                            relatedGoods = new ArrayList<>();
                        }
                        if (!relatedGoods.isEmpty()) {
                            relatedGoods.clear();
                            adapter.notifyDataSetChanged();
                        }

                        //说明有缓存
                        if (loadType == typeNewest) {
                            // The cached JSON is parsed the same way as a live page, through
                            // GoodsInfo.parseGoodsResponse.
                            GoodsInfo localInfo = new GoodsInfo(responseJson);
                            relatedGoods.addAll(localInfo.parseGoodsResponse());
                            adapter.notifyDataSetChanged();
                        } else if (loadType == typeHot) {
                            GoodsInfo localInfo = new GoodsInfo(responseJson);
                            relatedGoods.addAll(localInfo.parseGoodsResponse());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so the settings come
     * from arguments read in initView.
     */
    public RelatedGoodsFragment() {

    }

    /**
     * 准备数据
     */
    public void loadGoods() {
        // Does nothing before initView has created the handler, or when loadType is negative.
        if (loadType < 0 || handler == null) {
            return;
        }

        if (loadType == typeHot || loadType == typeNewest) {
            // For newest and hot, the recommend block is requested alongside the goods request
            // below, and FooterCallback adds it as a footer.
            new ApiRequest().execute(ApiClient.create(ApiService.class).getBusinessRecommendList(RequestBuilder.commonParams()), new FooterCallback(this));
        }

        new Thread(() -> {
            if (loadType == typeNewest) {
                responseJson = HomeApi.getNewestGoods();
            } else if (loadType == typeHot) {
                responseJson = HomeApi.getHotGoods();
            } else if (loadType == typeCategory) {
                // Category pages use defaultPageSize, which initView sets to 50, together with the
                // current pageIndex and categoryId.
                responseJson = HomeApi.getCategoryGoods(UserUtils.getUserId(context), defaultPageSize, pageIndex, categoryId, "0");
            } else if (loadType == typeDetail) {
                responseJson = GoodsApi.getGoodsDetail();
            } else if (loadType == 4) {
                responseJson = GoodsApi.getGoodsList();
            }

            // An empty reply sends code 10 for every type, but only newest and hot then have a
            // cache to fall back on.
            if (TextUtils.isEmpty(responseJson)) {
                if (handler != null) {
                    handler.sendEmptyMessage(10);
                }
                return;
            }

            // pageResult is written here on the worker thread and read by case 9 on the handler's
            // thread.
            pageResult = new GoodsInfo(responseJson);

            if (handler == null) {
                return;
            }

            if (loadType == typeNewest || loadType == typeHot || loadType == typeCategory) {
                if (pageResult.getCode() == 100) {
                    handler.sendEmptyMessage(9);
                } else {
                    handler.sendEmptyMessage(10);
                }
            } else if (loadType == typeDetail) {
                GoodsInfo detailResult = new GoodsInfo(responseJson);
                if (detailResult.getCode() == 100) {
                    detailResult.parseDetail();
                    this.detailResult = detailResult;
                    handler.sendEmptyMessage(typeNewest);
                } else {
                    handler.sendEmptyMessage(typeHot);
                }
            } else if (loadType == 4) {
                // Type 4 stores extraGoods and sends 2 on success, or sends 3 on failure, which
                // the handler ignores.
                GoodsInfo extraResult = new GoodsInfo(responseJson);
                if (extraResult.getCode() == 100) {
                    extraGoods = extraResult.getExtraGoodsList();
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        }).start();
    }

    /**
     * @注释 刷新适配器
     */
    public void refreshAdapter() {
        // Does nothing while the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //回滚到页面的顶部
    public void scrollToTop() {
        if (recyclerView != null) {
            com.dyhdyh.helper.viewhelper.ScrollHelper.scrollToPosition(recyclerView, 0, 0);
        }
    }

    private final int pageSize = 9;
    private final int maxPageSize = 10;

    private RecyclerView recyclerView;

    Context context;
    RelatedGoodsListAdapter adapter;

    private final int typeNewest = 0;
    private final int typeHot = 1;
    private final int typeCategory = 2;   //分类获取的商品
    private final int typeDetail = 3;
    /**
     * Read from the load_type_tag argument and stays 0 (newest) when there are no arguments; 0 to
     * 3 match the type constants and 4 loads the extra goods.
     */
    int loadType;

    /**
     * Passed to the RelatedGoodsListAdapter constructor in initView and changed in place after
     * that, followed by adapter notifications.
     */
    private List<GoodsInfo> relatedGoods;

    private SharedPreferences prefs;
    /**
     * Raw JSON from the latest fetch or cache read; it starts empty.
     */
    private String responseJson = "";

    private String categoryId = "";
    private String excludeGoodsId = ""; //需要排除的商品的id
    private List<GoodsInfo> extraGoods;
    private GoodsInfo pageResult;
    /**
     * Starts at 1, and applyCategory resets it to 1; a loaded page 1 clears the old rows and
     * scrolls to the top.
     */
    int pageIndex = 1;

    boolean loading = false;//标识是否正在加载
    boolean noMoreData = false;
    boolean firstLoad = true;

    @Override
    public void initView() {

        // Category requests ask for 50 goods per page.
        defaultPageSize = 50;
        prefs = SpUtils.getPreferences(getContext());

        // The handler must exist before loadGoods runs, since loadGoods returns early without it.
        handler = new LoadHandler(this);

        hideLoading();

        // the base page has one layer for an error and for empty data
        errorView.setVisibility(View.GONE);
        // a list inside its host's page: the base page's title bar stays empty, hidden as other list fragments do
        headerLayout.setVisibility(View.GONE);

        Bundle args = getArguments();
        if (args != null) {
            // When there are no arguments, loadType stays 0 (newest) and categoryId stays empty.
            loadType = args.getInt("load_type_tag", typeNewest);
            categoryId = args.getString("category_id_tag", "");
        }

        recyclerView = rootView.findViewById(R.id.rv_common_list);
        LinearLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int normalSpacing = DensityUtil.dip2px(context, 10);
        int sideSpacing = DensityUtil.dip2px(context, 12);
        // SpacingDecoration receives 12dp as side spacing and 10dp as normal spacing, both
        // converted to pixels.
        recyclerView.addItemDecoration(new SpacingDecoration(this, sideSpacing, normalSpacing));

        // The list and adapter are created before any load can start, since every handler case
        // updates them.
        relatedGoods = new ArrayList<>();
        adapter = new RelatedGoodsListAdapter(getContext(), relatedGoods);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        context = getContext();

        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_related_goods, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Resets paging and loading flags so the new category starts at page 1, stores info's goods id
     * to leave it out of the list, and shows info in a banner header.
     */
    public void applyCategory(String id, GoodsInfo info) {
        pageIndex = 1;
        categoryId = id;
        excludeGoodsId = info.getGoodsId();
        loading = false;
        noMoreData = false;
        firstLoad = true;

        // The banner is added as a header only once; later calls only update its data.
        if (bannerView == null) {
            int leftRight = DensityUtil.dip2px(context, 12);
            bannerView = new CommonBannerGoosView(context);
            {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = leftRight;
                params.rightMargin = leftRight;
                bannerView.setLayoutParams(params);
            }
            adapter.addHeaderView(bannerView);
        }
        bannerView.setGoodsNewData(info);

        // loadGoods is called directly, so the category type loads here even though loadData skips
        // it.
        loadGoods();
    }

    /**
     * May stay null, and each use checks it first.
     */
    ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * onNoMoreData is called when a page comes back empty or a list fetch fails.
     */
    public interface ResultListener {
        void onCountChanged(int size);

        void onNoMoreData();
    }
}
