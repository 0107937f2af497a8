/*
 * Builds the home page: loadHomeData fetches banner adverts, activity messages, category modules,
 * new goods, flash sales, hot goods, rankings and the featured shop goods one after another on a
 * single background thread. After each section it stores the result in a field and posts a loaded
 * or failed code to MainHandler. On the main thread the handler fills the matching view and caches
 * the raw JSON in SharedPreferences, or rebuilds the section from that cache on failure. The
 * fragment also colours the header from the current banner, fades and pins parts of the collapsing
 * app bar, hosts two RelatedGoodsFragment tabs, and runs version and profile checks that report
 * back through the same handler. prefs is set in loadData and handler in initViews, and both must
 * exist before any background result is posted.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DeviceUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.constant.ActivityStatus;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.data.holder.Flag;
import com.zenvirix.jiaotadian.data.holder.Score;
import com.zenvirix.jiaotadian.data.holder.VersionSwitchEvent;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.shop.CategoryGoods;
import com.zenvirix.jiaotadian.shop.CategoryListResult;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.Message2;
import com.zenvirix.jiaotadian.shop.ModuleItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DescDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsCommonDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.RelatedGoodsFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.update.AppUpdateHelper;
import com.zenvirix.jiaotadian.update.UpdateInfo;
import com.zenvirix.jiaotadian.view.home.ArcView;
import com.zenvirix.jiaotadian.view.home.GoodNewView;
import com.zenvirix.jiaotadian.view.home.GoodRankingsView;
import com.zenvirix.jiaotadian.view.home.GoodTimeSaleView;
import com.zenvirix.jiaotadian.view.home.HomeCategoryView;
import com.zenvirix.jiaotadian.view.home.HomeSearchView;
import com.zenvirix.jiaotadian.view.home.HomeTitleView;
import com.zenvirix.jiaotadian.view.viewpager.NoScrollViewPager;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.SpUtils;
import app.common.adapter.BannerClickListener;
import app.common.adapter.RadiusImageHolder;
import app.image.loader.ImageLoader;
import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainNewFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.bv_main_advert)
    BannerView bannerView;

    @BindView(R.id.bv_main_advert_new)
    BannerView bvMainAdvertNew;

    /**
     * 首页
     **/
    @BindView(R.id.hv_home_title)
    HomeTitleView homeTitleView;

    @BindView(R.id.fragment_main_new_view)
    HomeSearchView homeSearchView;

    @BindView(R.id.main_home_good_new_view)
    GoodNewView cardGoodNewView;

    @BindView(R.id.home_good_ranking_view)
    GoodRankingsView goodsRankingView;

    @BindView(R.id.main_home_category_view)
    HomeCategoryView homeCategoryView;

    @BindView(R.id.main_home_good_time_sale_view)
    GoodTimeSaleView goodTimeSaleView;

    @BindView(R.id.main_dzzb_frame)
    FrameLayout zdzbFrame;

    @BindView(R.id.sa_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.cardview)
    CardView bannerCardView;

    @BindView(R.id.cardview_new)
    CardView bannerCardViewNew;

    @BindView(R.id.arc_view)
    ArcView arcView;

    @BindView(R.id.main_linear)
    LinearLayout mainLinear;

    @BindView(R.id.fragment_main_new_appbar)
    AppBarLayout appBar;

    @BindView(R.id.fragment_main_new_collapsing)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.rl_tablayout)
    RelativeLayout tablayoutRelative;

    @BindView(R.id.fragment_main_new_tabs)
    TabLayout tablayout;

    @BindView(R.id.fragment_main_new_viewpager)
    NoScrollViewPager viewPager;

    /**
     * One RelatedGoodsFragment per tab, in tab order, so a TabLayout position can be used directly
     * as an index here, as scrollAppBar does.
     */
    private List<Fragment> tabFragments;

    /**
     * Parallel to tabSubtitles: both arrays hold one entry per tab and are indexed by tab position
     * in createTabView.
     */
    private String[] tabTitles;
    private String[] tabSubtitles;

    /**
     * Holds the last successful JSON of each section under its SpUtils key; the failure branches
     * of MainHandler rebuild sections from it.
     */
    private SharedPreferences prefs;

    /**
     * The raw JSON strings are kept so the handler can cache exactly what the server returned once
     * the parsed data has been shown.
     */
    private String bannerJson;
    private String goodsJson;
    private CategoryListResult goodsData;

    private String categoryJson;
    private List<ModuleItem> categoryList;

    private String shopTreasureJson;
    private GoodsInfo shopTreasureInfo;
    /**
     * Response of GoodsApi.getStarGoods, cached under zdzbCacheKey; shopTreasureJson above holds
     * the separate hot-goods response.
     */
    private String shopTreasureCache;

    private String rankingJson;
    private CategoryGoods rankingData;

    private String timeSaleJson;
    private List<FlashSaleSession> timeSaleList;

    private CustomerInfo userInfo;
    /**
     * Assigned only when the activity message call succeeds, so after a failure it is still null
     * or the previous list.
     */
    private List<Message2> activeMessages;

    /**
     * Message codes come in loaded/failed pairs, one pair per home section, and each pair is
     * dispatched by the switch in MainHandler.handleMessage.
     */
    private final int msgBannerLoaded = 0;
    private final int msgBannerFailed = 1;

    private final int msgActiveLoaded = 2;
    private final int msgActiveFailed = 3;

    private final int msgCategoryLoaded = 6;
    private final int msgCategoryFailed = 7;

    private final int msgGoodsLoaded = 10;
    private final int msgGoodsFailed = 11;

    private final int msgTimeSaleLoaded = 12;
    private final int msgTimeSaleFailed = 13;

    private final int msgRankingLoaded = 14;
    private final int msgRankingFailed = 15;

    private final int msgTreasureLoaded = 30;
    private final int msgTreasureFailed = 31;
    private final int msgReserved32 = 32;
    private final int msgReserved33 = 33;
    private final int msgTreasureSaved = 34;
    private final int msgTreasureSaveFailed = 35;
    private final int msgReserved36 = 36;

    /**
     * Set by pull-to-refresh; while it is true, initHomeContent skips rebuilding the banner pages.
     */
    private boolean refreshing = false;

    /**
     * True while the tab strip sits pinned at the top of the collapsed app bar; it makes the Score
     * event and tab restyle fire once per transition instead of on every offset callback.
     */
    private boolean tabPinned = false;
    /**
     * Cleared when the app bar scrolls past -400 px; while false, the header uses defaultColor
     * instead of the banner's colour.
     */
    boolean appBarExpanded = true;
    /**
     * Zero, which is Color.TRANSPARENT, until initViews or a visibility change loads
     * pf_gray_level4.
     */
    int defaultColor = 0;
    /**
     * Index into bannerList used to pick the header colour; every reader checks it against
     * bannerList.size() before use.
     */
    int bannerIndex = 0;

    private MainHandler handler;


    public MainNewFragment() {

    }





    /**
     * Written by the loader thread and by the handler's cache fallback, then read on the main
     * thread for the banner pages and header colours.
     */
    List<Advert> bannerList;
    /**
     * Each section call blocks the thread and is handled independently, so one section failing
     * does not stop the next from loading. Every section posts exactly one message. After the
     * thread starts, a separate asynchronous request for module "12" adverts runs at the same time
     * and reports to BannerCallback.
     */
    private void loadHomeData() {
        new Thread(() -> {
            // preload banner
            bannerJson = HomeApi.getAdverts("1");
            // Only a non-empty response whose code is 100 counts as loaded; anything else sends
            // the failure code, so the handler falls back to the cache.
            if (!TextUtils.isEmpty(bannerJson) && JsonParser.getCode(bannerJson) == 100) {
                Advert bannerData = new Advert(bannerJson);
                bannerList = bannerData.fetchAdverts();
                handler.sendEmptyMessage(msgBannerLoaded);
            }else {
                handler.sendEmptyMessage(msgBannerFailed);
            }

            //活动信息
            String getActiveJson = HomeApi.getActiveMessage(String.valueOf(System.currentTimeMillis() / 1000));
            // This section has no empty-string check, so the Message2 parser receives whatever the
            // call returned.
            Message2 message2 = new Message2(getActiveJson);
            if (message2.getResultCode() == 100) {
                activeMessages = message2.parseList();
                handler.sendEmptyMessage(msgActiveLoaded);
            } else {
                handler.sendEmptyMessage(msgActiveFailed);
            }

            // preload category
            categoryJson = HomeApi.getDefaultPageItems(UserUtils.getUserId(getContext()));
            if (!TextUtils.isEmpty(categoryJson)) {
                ModuleItem categoryData = new ModuleItem(categoryJson);
                if (categoryData.getCode() == 100) {
                    categoryList = categoryData.parseList();
                    handler.sendEmptyMessage(msgCategoryLoaded);
                } else {
                    handler.sendEmptyMessage(msgCategoryFailed);
                }
            } else {
                handler.sendEmptyMessage(msgCategoryFailed);
            }

            // preload goods list
            goodsJson = HomeApi.getNewGoods();
            if (!TextUtils.isEmpty(goodsJson)) {
                goodsData = new CategoryListResult(goodsJson);
                if (goodsData.getCode() == 100) {
                    goodsData.parseJson();
                    handler.sendEmptyMessage(msgGoodsLoaded);
                } else {
                    handler.sendEmptyMessage(msgGoodsFailed);
                }
            } else {
                handler.sendEmptyMessage(msgGoodsFailed);
            }

            // preload time sale
            timeSaleJson = HomeApi.getSeckillDefault(UserUtils.getUserId(getContext()));
            if (!TextUtils.isEmpty(timeSaleJson)) {
                // The response is parsed twice: once to read its code, then again in a new
                // instance to build the session list.
                if (new FlashSaleSession(timeSaleJson).getCode() == 100) {
                    timeSaleList = new FlashSaleSession(timeSaleJson).parseList();
                    handler.sendEmptyMessage(msgTimeSaleLoaded);
                } else {
                    handler.sendEmptyMessage(msgTimeSaleFailed);
                }
            } else {
                handler.sendEmptyMessage(msgTimeSaleFailed);
            }

            // preload hot goods
            shopTreasureJson = HomeApi.getListWithHotGoods(UserUtils.getUserId(getContext()));
            // Hot goods are only checked and cached here; no view is filled from them, and
            // msgTreasureSaved just writes shopTreasureJson to prefs.
            if (!TextUtils.isEmpty(shopTreasureJson)) {
                if (new GoodsInfo(shopTreasureJson).getCode() == 100) {
                    handler.sendEmptyMessage(msgTreasureSaved);
                } else {
                    handler.sendEmptyMessage(msgTreasureSaveFailed);
                }
            } else {
                handler.sendEmptyMessage(msgTreasureSaveFailed);
            }

            // preload rankings
            rankingJson = HomeApi.getHotSale();
            if (!TextUtils.isEmpty(rankingJson)) {
                // rankingData is assigned only after parseCategoryGoods finishes, so the handler
                // receives either the previous object or a fully parsed one.
                CategoryGoods goodsResult = new CategoryGoods(rankingJson);
                if (goodsResult.getCode() == 100) {
                    goodsResult.parseCategoryGoods();
                    rankingData = goodsResult;
                    handler.sendEmptyMessage(msgRankingLoaded);
                } else {
                    handler.sendEmptyMessage(msgRankingFailed);
                }
            } else {
                handler.sendEmptyMessage(msgRankingFailed);
            }

            // preload shop treasure
            shopTreasureCache = GoodsApi.getStarGoods();
            // This section has no empty check either; the GoodsInfo code alone decides between
            // loaded and failed.
            GoodsInfo shopTreasure = new GoodsInfo(shopTreasureCache);
            if (shopTreasure.getCode() == 100) {
                shopTreasure.parseGoodsInfo();
                shopTreasureInfo = shopTreasure;
                handler.sendEmptyMessage(msgTreasureLoaded);
            }else {
                handler.sendEmptyMessage(msgTreasureFailed);
            }
        }).start();

        // Runs concurrently with the thread above; its result reaches the fragment through
        // BannerCallback rather than MainHandler.
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class)
                        .getAdverts(RequestBuilder.buildModuleBody("12")),
                new BannerCallback(MainNewFragment.this));


    }

    /**
     * 获取用户资料
     */
    private void loadUserProfile() {
        // Message 37 is posted only when the profile code is 100; a failed call posts nothing, so
        // the stored profile is left untouched.
        new Thread(() -> {
            String json = ApiClient2.getUserInfo("1");
            CustomerInfo profile = new CustomerInfo(json);
            profile.parseUserInfo();
            userInfo = profile;
            if (userInfo != null && 100 == userInfo.getCode()) {
                handler.sendEmptyMessage(37);
            }
        }).start();
    }

    /**
     * Singleton update helper; it is bound to the current context and activity right before each
     * checkAppVersion call, which uses it from the worker thread.
     */
    AppUpdateHelper locationManager;
    /**
     * Written by the checkAppVersion thread before it posts 21, and read by the handler's case 21.
     */
    UpdateInfo updateConfig;
    /**
     * Built in case 21 from updateConfig.
     */
    com.vector.update_app.UpdateAppBean updateManager;
    com.vector.update_app.listener.IUpdateDialogFragmentListener updateCallback = new UpdateListener(this);

    private void loadSettings() {
        // Requests the activity join state with an empty body; UserInfoCallback handles the
        // answer.
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class)
                        .getActiveJoinState(RequestBuilder.buildBlankBody()),
                new UserInfoCallback(MainNewFragment.this));
    }



    /**
     * Configures the top carousel from bannerList and paints the title bar, arc and refresh header
     * in the first advert's background colour.
     */
    private void showBanners() {
        bannerView.setIndicatorRes(R.drawable.icon_banner_bottom, R.drawable.ic_home_fragment_2);

        //轮播动画是否显示
        bannerView.setIndicatorVisible(true);

        //轮播动画间隔时间
        bannerView.setDuration(500);
        List<String> images = new ArrayList<>();
        List<Advert> adverts;

        // With no adverts, a single empty image and a blank Advert are used, so the pager still
        // has one page and adverts.get(0) below always exists.
        if (bannerList == null || bannerList.size() == 0) {
            images.add("");

            adverts = new ArrayList<>();
            Advert advert = new Advert();
            adverts.add(advert);
        } else {
            adverts = bannerList;
            for (Advert data : bannerList) {
                images.add(data.getBigImg());
            }
        }

        bannerView.setBannerPageClickListener(new BannerClickListener(getContext(), adverts));
        bannerView.setPages(images, () -> new RadiusImageHolder(ImageLoader.ShapeType.ROUND, R.drawable.default_front_main_indicator));

        // The colour comes from the first advert only, and the literal string "null" is treated
        // like a missing value.
        String getBgColor = adverts.get(0).getBgColor();
        if (getBgColor != null && !"".equals(getBgColor) && !"null".equals(getBgColor)) {
            String bgColor = adverts.get(0).getBgColor();

            // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB.
            homeTitleView.setBackgroundColor(Color.parseColor(bgColor));
            arcView.setBgColor(bgColor);

            // The second colour, pf_blue_level1, is the same accent every recolouring in this
            // class passes to the refresh header.
            refreshLayout.setPrimaryColors(Color.parseColor(bgColor), getContext().getResources().getColor(R.color.pf_blue_level1));
        } else {
            homeTitleView.setBackgroundColor(defaultColor);
            arcView.setBgColor(defaultColor);
            refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
        }

        bannerView.addPageChangeListener(new BannerPageChangeListener(MainNewFragment.this));
        // Auto-rotation starts only with two or more real adverts; the single blank page never
        // rotates.
        if (bannerList != null && bannerList.size() > 1) {
            //开始自动轮播
            bannerView.start();
        }
    }

    /**
     * Runs after a banner result reaches the handler, whether from the network or the cache, and
     * then re-binds the update helper and checks the version while the fragment is attached.
     */
    private void initHomeContent() {
        if (!refreshing) {
            showBanners();
        }

        Context context = getContext();
        FragmentActivity activity = getActivity();
        if (context != null && activity != null) {
            locationManager = AppUpdateHelper.getInstance();
            locationManager.bind(context, activity);
            checkAppVersion();
        }
    }



    /**
     * Runs on the main thread, which created it in initViews. Because it is an inner class, it
     * reads and writes the fragment's fields directly and touches the views. The weak reference is
     * used only for the attachment check.
     */
    private class MainHandler extends Handler {
        private WeakReference<MainNewFragment> activityRef;

        public MainHandler(MainNewFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early only when the fragment reports its activity unavailable and is also
            // not added.
            if (activityRef.get().isActivityUnavailable() && !activityRef.get().isAdded()) {
                return;
            }

            // Any message finishes a running pull-to-refresh, so the spinner stops as soon as the
            // first section reports.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            hideLoading();

            switch (msg.what) {
                case msgBannerLoaded:
                    // The fresh JSON is cached only after the download succeeded, so the cache
                    // always holds the last good response.
                    prefs.edit().putString(SpUtils.bannerCacheKey, bannerJson).apply();

                    hideLoading();
                    initHomeContent();
                    break;

                case msgBannerFailed:
                    // On failure the last cached banner JSON is used; if nothing was ever cached,
                    // the carousel is not rebuilt.
                    bannerJson = prefs.getString(SpUtils.bannerCacheKey, "");
                    if (!TextUtils.isEmpty(bannerJson)) {
                        Advert bannerData = new Advert(bannerJson);
                        bannerList = bannerData.fetchAdverts();
                        initHomeContent();
                    }
                    break;

                // Both codes pass activeMessages through, so on failure the view receives null or
                // the previous list.
                case msgActiveLoaded:
                case msgActiveFailed:
                    if (cardGoodNewView != null) {
                        cardGoodNewView.setActiveMessage(activeMessages);
                    }
                    break;

                case msgCategoryLoaded:
                    homeCategoryView.setData(categoryList);
                    prefs.edit().putString(SpUtils.categoryCacheKey, categoryJson).apply();
                    break;

                case msgCategoryFailed:
                    categoryJson = prefs.getString(SpUtils.categoryCacheKey, "");
                    if (!TextUtils.isEmpty(categoryJson)) {
                        categoryList = new ModuleItem(categoryJson).parseList();
                        homeCategoryView.setData(categoryList);
                    }
                    break;

                case msgGoodsLoaded:
                    // goodsData was already parsed on the loader thread, so here the categories
                    // and goods lists are only read.
                    cardGoodNewView.setCategory(goodsData.getCategories());
                    cardGoodNewView.setGoodsLists(goodsData.getGoodsList());

                    prefs.edit().putString(SpUtils.goodsNewCacheKey, goodsJson).apply();
                    break;

                case msgGoodsFailed:
                    goodsJson = prefs.getString(SpUtils.goodsNewCacheKey, "");
                    if (!TextUtils.isEmpty(goodsJson)) {
                        goodsData = new CategoryListResult(goodsJson);
                        goodsData.parseJson();
                        cardGoodNewView.setCategory(goodsData.getCategories());
                        cardGoodNewView.setGoodsLists(goodsData.getGoodsList());
                    }
                    break;

                case msgTimeSaleLoaded:
                    goodTimeSaleView.setData(timeSaleList);
                    prefs.edit().putString(SpUtils.panicBuyingCacheKey, timeSaleJson).apply();
                    break;

                case msgTimeSaleFailed:
                    timeSaleJson = prefs.getString(SpUtils.panicBuyingCacheKey, "");
                    if (!TextUtils.isEmpty(timeSaleJson)) {
                        // The cached flash-sale JSON is parsed without a code check, since only
                        // successful responses are ever cached.
                        timeSaleList = new FlashSaleSession(timeSaleJson).parseList();
                        goodTimeSaleView.setData(timeSaleList);
                    }
                    break;

                case msgRankingLoaded:
                    goodsRankingView.setData(rankingData);
                    prefs.edit().putString(SpUtils.hotSaleCacheKey, rankingJson).apply();
                    break;

                case msgRankingFailed:
                    rankingJson = prefs.getString(SpUtils.hotSaleCacheKey, "");
                    if (!TextUtils.isEmpty(rankingJson)) {
                        CategoryGoods goodsResult = new CategoryGoods(rankingJson);
                        goodsResult.parseCategoryGoods();
                        rankingData = goodsResult;
                        goodsRankingView.setData(rankingData);
                    }
                    break;

                case msgTreasureSaved:
                    // Only caches the hot-goods JSON; no view uses it here.
                    prefs.edit().putString(SpUtils.hotGoodsCacheKey, shopTreasureJson).apply();
                    break;

                // Posted by loadUserProfile after a successful profile call; the profile is saved,
                // then the title view updates its complaints entry.
                case 37:
                    if (userInfo != null) {
                        UserUtils.saveUserProfile(getContext(), userInfo);
                        if (homeTitleView != null) {
                            homeTitleView.refreshComplaintsVisibility();
                        }
                    }
                    break;

                case msgTreasureLoaded:
                    // The featured block is shown only for a non-empty goods id other than "0";
                    // otherwise its frame is hidden. commitAllowingStateLoss lets the transaction
                    // run even if the fragment's state has already been saved.
                    if (!TextUtils.isEmpty(shopTreasureInfo.getGoodsId()) && !shopTreasureInfo.getGoodsId().equals("0")) {
                        prefs.edit().putString(SpUtils.zdzbCacheKey, shopTreasureCache).apply();
                        zdzbFrame.setVisibility(View.VISIBLE);
                        Bundle args = new Bundle();
                        args.putBoolean(ShopTreasureFragment.FROM_HOME_KEY, true);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        Fragment shopTreasureFragment = new ShopTreasureFragment();
                        shopTreasureFragment.setArguments(args);
                        transaction.add(R.id.main_dzzb_frame, shopTreasureFragment);
                        transaction.commitAllowingStateLoss();
                    } else {
                        zdzbFrame.setVisibility(View.GONE);
                    }
                    break;

                case msgTreasureSaveFailed:

                    break;

                case msgTreasureFailed:
                    // The cache fallback shows the featured fragment whenever any cached JSON
                    // exists, without checking its goods id.
                    shopTreasureCache = prefs.getString(SpUtils.zdzbCacheKey, "");
                    if (!TextUtils.isEmpty(shopTreasureCache)) {
                        zdzbFrame.setVisibility(View.VISIBLE);
                        Bundle args = new Bundle();
                        args.putBoolean(ShopTreasureFragment.FROM_HOME_KEY, true);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        Fragment shopTreasureFragment = new ShopTreasureFragment();
                        shopTreasureFragment.setArguments(args);
                        transaction.add(R.id.main_dzzb_frame, shopTreasureFragment);
                        transaction.commitAllowingStateLoss();
                    } else {
                        zdzbFrame.setVisibility(View.GONE);
                    }
                    break;

                // Posted by checkAppVersion when the server version is not newer than the
                // installed one.
                case 20:
                    homeTitleView.hideUpdateNotice();
                    break;
                // Posted when the server version is newer. The notice is shown and an
                // UpdateAppBean is prepared from updateConfig.
                case 21:
                    homeTitleView.showUpdateNotice();

                    // A millisecond timestamp query is added, so each download URL differs, for
                    // example "...apk?timestamp=1234".
                    String url = updateConfig.getItunesUrl() + "?timestamp=" + System.currentTimeMillis();

                    updateManager = new com.vector.update_app.UpdateAppBean();
                    updateManager.setApkFileUrl(url);
                    // The update is forced only when mustUpdate is exactly "1".
                    updateManager.setConstraint("1".equals(updateConfig.getMustUpdate()));
                    updateManager.setDelta(false);
                    updateManager.setUpdate("Yes");
                    updateManager.setNewVersion(updateConfig.getVersionName());
                    updateManager.setUpdateLog(updateConfig.getUpdateContent());
                    break;
            }
        }
    }

    /**
     * Restyles every tab from the current selection: the selected tab gets a black title and a
     * white subtitle on a red round background, the others get grey text with no background, and
     * the icon is hidden on all of them. Each tab must carry the custom view from createTabView,
     * or the lookups fail.
     */
    final void updateTabStyles() {
        if (tablayout == null) {
            return;
        }
        final int tabCount = tablayout.getTabCount();
        final int selected = tablayout.getSelectedTabPosition();
        for (int i = 0; i < tabCount; i++) {
            final View tabView = tablayout.getTabAt(i).getCustomView();
            final TextView title = tabView.findViewById(R.id.tv_item_mall_tab_title);
            final ImageView icon = tabView.findViewById(R.id.tv_item_mall_tab_icon);
            final TextView subtitle = tabView.findViewById(R.id.tv_item_mall_tab_subtitle);
            if (i == selected) {
                title.setTextColor(getResources().getColor(R.color.pf_black));
                subtitle.setBackgroundResource(R.drawable.bg_round_red);
                icon.setVisibility(View.GONE);
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setTextColor(Color.WHITE);
            } else {
                title.setTextColor(getResources().getColor(R.color.pf_gray_level1));
                subtitle.setBackground(null);
                icon.setVisibility(View.GONE);
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setTextColor(getResources().getColor(R.color.pf_gray_level1));
            }
        }
    }

    /**
     * Asks for confirmation before switching versions; confirming posts VersionSwitchEvent(0) on
     * the default EventBus, and either button dismisses the dialog.
     */
    final void showSwitchVersionDialog() {
        Bundle args = new Bundle();
        args.putString(TipsCommonDialogFragment.TIPS_CONTENT, "切换版本会自动重启应用。是否需要切换?");
        args.putString(TipsCommonDialogFragment.CANCEL_TEXT, "取消");
        args.putString(TipsCommonDialogFragment.CONFIRM_TEXT, "确定");
        TipsCommonDialogFragment tipsDialog = (TipsCommonDialogFragment) Fragment.instantiate(getContext(),
                TipsCommonDialogFragment.class.getName(), args);
        tipsDialog.setCallback((view, data) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                tipsDialog.getDialog().dismiss();
                VersionSwitchEvent event = new VersionSwitchEvent(0);
                EventBus.getDefault().post(event);
            } else {
                tipsDialog.getDialog().dismiss();
            }
        });
        tipsDialog.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    boolean visible;

    /**
     * When the fragment is shown again, it reloads settings for a logged-in user, re-checks the
     * version, recolours the header from the current banner and restarts the carousel; when it is
     * hidden, the carousel is paused.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("hidden01=", "" + hidden);
        if (!hidden) {
            visible = true;
            if (UserUtils.isLoggedIn(getContext())) {
                loadSettings();
            }

            if (homeTitleView != null) {
                Context context = getContext();
                FragmentActivity activity = getActivity();
                if (context != null && activity != null) {
                    locationManager = AppUpdateHelper.getInstance();
                    locationManager.bind(context, activity);
                    checkAppVersion();
                }
            }
            if (bannerView != null) {
                defaultColor = getResources().getColor(R.color.pf_gray_level4);
                if (bannerList != null) {
                    // The default colour is used when the index is past the list or the app bar is
                    // collapsed; for example, with 3 adverts and bannerIndex 3, size 3 <= 3, so
                    // the header turns grey.
                    if (bannerList.size() <= bannerIndex || !appBarExpanded) {
                        homeTitleView.setBackgroundColor(defaultColor);
                        arcView.setBgColor(defaultColor);
                        refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                    } else {
                        int bgColor;
                        if (TextUtils.isEmpty(bannerList.get(bannerIndex).getBgColor()) || "null".equals(bannerList.get(bannerIndex).getBgColor())) {
                            bgColor = defaultColor;
                        } else {
                            bgColor = Color.parseColor(bannerList.get(bannerIndex).getBgColor());
                        }
                        homeTitleView.setBackgroundColor(bgColor);
                        arcView.setBgColor(bgColor);
                        refreshLayout.setPrimaryColors(bgColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                    }
                } else {
                    homeTitleView.setBackgroundColor(defaultColor);
                    arcView.setBgColor(defaultColor);
                    refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                }
                bannerView.start();
            }
        } else {
            visible = false;
            if (bannerView != null) {
                bannerView.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 拍照搜索
     */
    final static int REQUEST_TAKE_PHOTO_SEARCH = 10000;


    /**
     * The refresh-home flag is cleared before reloading, so one request triggers one reload. The
     * remaining steps then repeat the version check and header recolouring done in
     * onHiddenChanged, load the profile for a logged-in user and refresh each tab's list adapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        visible = true;
        Log.e("onResume=", "onResume");
        if (UserUtils.isRefreshHome(getContext())) {
            UserUtils.setRefreshHome(getContext(), false);
            loadHomeData();
            loadSettings();

            if (homeTitleView != null) {
                homeTitleView.showComplaintsEntry();
            }
        }

        if (homeTitleView != null) {
            Context context = getContext();
            FragmentActivity activity = getActivity();
            if (context != null && activity != null) {
                locationManager = AppUpdateHelper.getInstance();
                locationManager.bind(context, activity);
                checkAppVersion();
            }
            homeTitleView.refreshSignInVisibility();
        }
        if (UserUtils.isLoggedIn(getContext())) {
            loadUserProfile();
        }

        if (bannerView != null) {
            defaultColor = getResources().getColor(R.color.pf_gray_level4);
            if (bannerList != null) {
                // Same colour rule as onHiddenChanged: out-of-range index or collapsed app bar
                // means default grey, and an empty or "null" bgColor also falls back to grey.
                if (bannerList.size() <= bannerIndex || !appBarExpanded) {
                    homeTitleView.setBackgroundColor(defaultColor);
                    arcView.setBgColor(defaultColor);
                    refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                } else {
                    int bgColor;
                    if (TextUtils.isEmpty(bannerList.get(bannerIndex).getBgColor()) || "null".equals(bannerList.get(bannerIndex).getBgColor())) {
                        bgColor = defaultColor;
                    } else {
                        bgColor = Color.parseColor(bannerList.get(bannerIndex).getBgColor());
                    }
                    homeTitleView.setBackgroundColor(bgColor);
                    arcView.setBgColor(bgColor);
                    refreshLayout.setPrimaryColors(bgColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                }
            } else {
                homeTitleView.setBackgroundColor(defaultColor);
                arcView.setBgColor(defaultColor);
                refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
            }
            bannerView.start();
        }

        // Only RelatedGoodsFragment entries are refreshed; tabFragments is null until initViews
        // builds it.
        if (tabFragments != null && !tabFragments.isEmpty()) {
            for (int i = 0; i < tabFragments.size(); i++) {
                Fragment fragment = tabFragments.get(i);
                if (fragment != null && fragment instanceof RelatedGoodsFragment) {
                    ((RelatedGoodsFragment) fragment).refreshAdapter();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * Closes a showing lucky-draw dialog so it does not remain open while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        if (luckyDrawDialog != null && luckyDrawDialog.getDialog() != null && luckyDrawDialog.getDialog().isShowing()) {
            luckyDrawDialog.getDialog().dismiss();
        }
    }

    /**
     * Only the search frame is handled; it opens the search screen with the ALL search mark.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_new_search_frame:
                Intent intent = new Intent(getContext(), SearchNewActivity.class);
                intent.putExtra("mark", SearchMarkType.ALL.getValue());
                startActivity(intent);
                break;
        }
    }

    /**
     * prefs is assigned before loading starts because the handler's cache writes and fallbacks
     * read it. The isRegistered check prevents a second registration, which EventBus rejects with
     * an exception.
     */
    @Override
    public void loadData() {
        prefs = SpUtils.getPreferences(getContext());
        loadSettings();
        loadHomeData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 检查app版本
     */
    public void checkAppVersion() {
        // Runs off the main thread. It sends the user id, a device id, the app version name and
        // code, and ImageConfig.pageSize through the bound update helper. Then it compares the
        // server's versionNum with the installed version code and posts 21 if the server's is
        // newer, otherwise 20. For example, server 12 against installed 11 posts 21.
        new Thread(() -> {
            String imei;
            // Without the phone-state permission the device id is sent as "0"; an empty id read
            // from the device is replaced by a fixed string of fifteen zeros.
            if (PermissionUtils.lacksPermissions(getContext(), PermissionNames.PHONE_STATE_PERMISSIONS)) {
                imei = "0";
            } else {
                imei = DeviceUtils.getDeviceId(AlbetiaApplication.getInstance());
            }

            if (TextUtils.isEmpty(imei)) {
                imei = "000000000000000";
            }

            // Stops if the fragment has been detached during the work above, because the request
            // needs a context.
            if (getContext() == null) {
                return;
            }
            String json = locationManager.requestVersionCheck(UserUtils.getUserId(getContext()),
                    imei,
                    AppUpdateHelper.getInstance().getVersionName(getContext()),
                    AppUpdateHelper.getInstance().getVersionCode(getContext()), ImageConfig.pageSize);

            int code = JsonParser.getCode(json);
            Message message = new Message();
            String versionMessage = ResponseHandler.getMessageText(json);
            message.obj = versionMessage;
            message.arg1 = code;

            if (100 == code) {
                updateConfig = UpdateInfo.parseUpdateInfo(json);
                String newCode = updateConfig.getVersionNum();
                if (!TextUtils.isEmpty(newCode)) {
                    int oldCode = DeviceUtils.getVersionCode(getContext(), null);
                    int intNewCode = Integer.valueOf(updateConfig.getVersionNum());

                    LogUtils.log("UpdateCheck", "newCode==" + intNewCode);
                    if (intNewCode > oldCode) {
                        handler.sendEmptyMessage(21);
                    } else {
                        handler.sendEmptyMessage(20);
                    }
                }
            } else {
                // A non-100 code posts 22, which no case in MainHandler matches, so only the
                // refresh finish and hideLoading run.
                handler.sendEmptyMessage(22);
            }
        }).start();
    }

    /**
     * Kept in a field so onStop can dismiss it.
     */
    DescDialogFragment luckyDrawDialog;

    /**
     * The description is added only when non-empty. The action button opens the carnival screen
     * for a logged-in user; other users go to the login screen with the CARNIVAL dispatch value.
     * Any other view just dismisses the dialog, and exceptions while building or showing it are
     * printed rather than thrown.
     */
    final void showLuckyDrawDialog(String desc) {
        try {
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(desc)) {
                args.putString("desc", desc);
            }
            luckyDrawDialog = (DescDialogFragment) Fragment.instantiate(getContext(), DescDialogFragment
                    .class.getName(), args);
            luckyDrawDialog.setCallback((view, data) -> {
                switch (view.getId()) {
                    case R.id.iv_action:
                        luckyDrawDialog.getDialog().dismiss();
                        if (UserUtils.isLoggedIn(getContext())) {
                            ActivityNavigator.start(getContext(), CarnivalActivity.class);
                        } else {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.putExtra(LoginActivity.EXTRA_DISPATCHING_EVENTS, ActivityStatus.CARNIVAL.getValue());
                            getContext().startActivity(intent);
                        }
                        break;
                    default:
                        luckyDrawDialog.getDialog().dismiss();
                        break;
                }
            });
            luckyDrawDialog.showDialog(getChildFragmentManager(), "LuckyDrawFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);

        // The handler is created here on the main thread, before any loader thread can post to it.
        handler = new MainHandler(this);

        homeTitleView.setOnViewClick(new HomeTitleListener(this));

        // The camera search starts only when checkAndRequestPermissions returns false, with the
        // prompt shown otherwise; results return with REQUEST_TAKE_PHOTO_SEARCH.
        homeSearchView.setOnViewClick(() -> {
            if (!checkAndRequestPermissions(PermissionNames.CAMERA_STORAGE_PERMISSIONS,
                    "请在权限设置中打开相机和读写权限")) {
                Intent intent = new Intent(getActivity(), TakePictureActivity.class);
                startActivityForResult(intent, REQUEST_TAKE_PHOTO_SEARCH);
            }
        });

        homeTitleView.showVersion();

        defaultColor = getResources().getColor(R.color.pf_gray_level4);
        refreshLayout.setOnMultiListener(new SearchTranslateListener(this));

        // 47 dp is the scroll distance over which the logo fades. For example, at 3x density
        // maxOffset is 141 px; an offset of -70 gives alpha (141 - 70) / 141, about 0.50, and any
        // offset beyond -141 gives 0.
        int maxOffset = DensityUtil.dpToPx(getContext(), 47);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            float offset = (maxOffset < Math.abs(verticalOffset)) ? maxOffset : Math.abs(verticalOffset);
            float alpha = (maxOffset - offset) / (float) maxOffset;
            homeTitleView.setLogoVersionRelativeAlpha(alpha);

            if (verticalOffset < 0) {
                // The search view moves up with the app bar, but never more than maxOffset.
                homeSearchView.setTranslationY(-offset);
            }
            // Past 400 px of collapse the header switches to the default colour once. Scrolling
            // back restores the current banner's colour, again only once, and only when
            // bannerIndex is within the list.
            if (verticalOffset < -400) {
                if (appBarExpanded) {
                    appBarExpanded = false;
                    homeTitleView.setBackgroundColor(defaultColor);
                    arcView.setBgColor(defaultColor);
                    refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.pf_blue_level1));
                }
            } else {
                if (bannerList != null && !bannerList.isEmpty()) {
                    if (!appBarExpanded && bannerIndex < bannerList.size()) {
                        String bg = bannerList.get(bannerIndex).getBgColor();
                        int color = (TextUtils.isEmpty(bg) || "null".equals(bg)) ? defaultColor : Color.parseColor(bg);
                        homeTitleView.setBackgroundColor(color);
                        arcView.setBgColor(color);
                        refreshLayout.setPrimaryColors(color, getContext().getResources().getColor(R.color.pf_blue_level1));
                        appBarExpanded = true;
                    }
                }
            }
            // The tab strip is pinned when the visible app bar height equals the strip height. For
            // example, a 900 px bar with a 120 px strip pins at offset -780, since 900 - 780 - 120
            // = 0. Score(1) or Score(0) is posted only on the transition.
            if (layout.getHeight() + verticalOffset - tablayoutRelative.getHeight() == 0) {
                //折叠时
                if (tabPinned) {
                    return;
                }
                tabPinned = true;
                EventBus.getDefault().post(new Score(1));

                tablayout.setBackgroundColor(getResources().getColor(R.color.pf_blue_level1));
                updateTabStyles();
            } else {
                //展开时
                if (!tabPinned) {
                    return;
                }
                tabPinned = false;
                EventBus.getDefault().post(new Score(0));

                tablayout.setBackgroundColor(getResources().getColor(R.color.pf_white));
                updateTabStyles();
            }

        });

        refreshLayout.getLayout();
        ClassicsHeaderAdapter header = new ClassicsHeaderAdapter(getContext());
        refreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.pf_blue_level6), getContext().getResources().getColor(R.color.pf_blue_level1));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setEnableLoadMore(false);
        // A refresh reloads every home section and the settings; MainHandler stops the spinner
        // when the first result arrives.
        refreshLayout.setOnRefreshListener((com.scwang.smart.refresh.layout.listener.OnRefreshListener) refresh -> {
            refreshing = true;

            loadHomeData();
            loadSettings();
        });

        // setupWithViewPager is called before setAdapter, and TabLayout then builds its tabs from
        // the adapter, so getTabAt(i) below is non-null for each title.
        tablayout.setupWithViewPager(viewPager);
        tabTitles = new String[]{"优选热卖", "自营爆款"};
        tabSubtitles = new String[]{"精选好货", "经济实惠"};
        tabFragments = new ArrayList<>();
        RelatedGoodsFragment detailsFragment;
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle args = new Bundle();
            // Each tab fragment receives its index as load_type_tag.
            args.putInt("load_type_tag", i);
            detailsFragment = (RelatedGoodsFragment) Fragment.instantiate(getContext()
                    , RelatedGoodsFragment.class.getName(), args);
            tabFragments.add(detailsFragment);
        }

        ComplaintsPagerAdapter adapter = new ComplaintsPagerAdapter(getChildFragmentManager(), getContext(), tabFragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every tab page alive when switching tabs.
        viewPager.setOffscreenPageLimit(tabFragments.size());

        for (int i = 0; i < tabTitles.length; i++) {
            tablayout.getTabAt(i).setCustomView(createTabView(i));
        }

        tablayout.addOnTabSelectedListener(new MainTabSelectionListener(MainNewFragment.this));
        // Tab 0 is styled by hand below, the same way updateTabStyles styles a selected tab.
        tablayout.getTabAt(0).select();

        View currentView = tablayout.getTabAt(0).getCustomView();
        TextView title = currentView.findViewById(R.id.tv_item_mall_tab_title);
        title.setTextColor(getResources().getColor(R.color.pf_black));
        ImageView icon = currentView.findViewById(R.id.tv_item_mall_tab_icon);
        icon.setVisibility(View.GONE);
        TextView subtitle = currentView.findViewById(R.id.tv_item_mall_tab_subtitle);
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setBackgroundResource(R.drawable.bg_round_red);
        subtitle.setTextColor(Color.WHITE);

        // Both banner cards take the screen width minus 12 dp on each side. For example, on a 1080
        // px screen at 3x, width = 1080 - 72 = 1008, and the main banner height = 300 * 1008 / 702
        // = 430 after integer division.
        int realWidth = com.wildma.idcardcamera.utils.ScreenUtils.getScreenWidth(getContext());
        int padding = 12;
        int rectWidth = DensityUtil.dpToPx(getContext(), padding);
        int width = realWidth - 2 * rectWidth;
        int height = (300 * width) / 702;

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mainLinear.getLayoutParams();
        linearParams.topMargin = DensityUtil.dpToPx(getContext(), 51);
        mainLinear.setLayoutParams(linearParams);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerCardView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = rectWidth;
        bannerCardView.setLayoutParams(params);

        RelativeLayout.LayoutParams arcParams = (RelativeLayout.LayoutParams) arcView.getLayoutParams();
        // The arc behind the banner is the banner height plus twice the 51 dp top margin; 430 + 2
        // * 153 = 736 px in the example above.
        arcParams.height = height + DensityUtil.dpToPx(getContext(), 51) * 2;
        arcView.setLayoutParams(arcParams);

        // The second banner keeps a 351:70 ratio; with width 1008, height = 70 * 1008 / 351 = 201.
        int bannerHeight = (70 * width) / 351;

        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerCardViewNew.getLayoutParams();
        bannerParams.width = width;
        bannerParams.height = bannerHeight;
        bannerParams.leftMargin = rectWidth;
        bannerCardViewNew.setLayoutParams(bannerParams);

        // Stays hidden until showNewAdverts receives a non-empty list.
        bannerCardViewNew.setVisibility(View.GONE);
    }

    /**
     * Mark 1 scrolls the app bar up by its height minus the tab strip height over 800 ms, which
     * leaves only the tabs visible; for example, 900 - 120 gives scrollTo(-780). Any other mark
     * scrolls the selected tab's list to the top and expands the bar.
     */
    public void scrollAppBar(int mark) {
        if (mark == 1) {
            //关闭appbar
            if (appBar != null && tablayoutRelative != null) {
                int offset = appBar.getHeight();
                int height = tablayoutRelative.getHeight();
                com.dyhdyh.helper.viewhelper.ScrollHelper.scrollTo(appBar, -offset + height, 800L);
            }
        } else if (appBar != null) {
            //切换回appbar
            if (tablayout != null) {
                // Relies on tabFragments following tab order, so the selected position indexes the
                // visible fragment.
                RelatedGoodsFragment fragement = (RelatedGoodsFragment) tabFragments.get(tablayout.getSelectedTabPosition());
                fragement.scrollToTop();
                com.dyhdyh.helper.viewhelper.ScrollHelper.setExpanded(appBar, true);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The @BindView fields stay null until ButterKnife binds them to this inflated layout, so
        // this must run before any method that uses them.
        placeholderView = View.inflate(getContext(), R.layout.fragment_home, null);
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    @Subscribe
    public void refreshHomePage(Flag events) {
    }

    /**
     * A null or empty list hides the second banner card. Otherwise it shows one page per advert
     * image, and a single image disables paging.
     */
    final void showNewAdverts(List<Advert> data) {
        if (data == null || data.isEmpty()) {
            bannerCardViewNew.setVisibility(View.GONE);
            return;
        }
        bannerCardViewNew.setVisibility(View.VISIBLE);
        bvMainAdvertNew.setIndicatorRes(R.drawable.icon_banner_bottom, R.drawable.ic_home_fragment_2);

        //轮播动画是否显示
        bvMainAdvertNew.setIndicatorVisible(true);

        //轮播动画间隔时间
        bvMainAdvertNew.setDuration(500);

        List<String> images = new ArrayList<>();
        if (data == null || data.size() == 0) {
            images.add("");
            data = new ArrayList<>();
            Advert advert = new Advert();
            data.add(advert);
        } else {
            for (Advert adData : data) {
                images.add(adData.getBigImg());
            }
        }

        bvMainAdvertNew.setBannerPageClickListener(new BannerClickListener(getContext(), data));

        bvMainAdvertNew.setPages(images, () -> new RadiusImageHolder(ImageLoader.ShapeType.ROUND, R.drawable.default_front_main_indicator));

        if (images.size() == 1) {
            bvMainAdvertNew.setViewPagerNoScroll(true);
        } else {
            bvMainAdvertNew.setViewPagerNoScroll(false);
        }
    }

    /**
     * position must be valid in both tabTitles and tabSubtitles; the view is inflated without a
     * parent and becomes a tab's custom view.
     */
    public View createTabView(int position) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_tab_view, null);
        TextView title = rootView.findViewById(R.id.tv_item_mall_tab_title);
        title.setText(tabTitles[position]);
        TextView subtitle = rootView.findViewById(R.id.tv_item_mall_tab_subtitle);
        subtitle.setText(tabSubtitles[position]);
        return rootView;
    }
}
