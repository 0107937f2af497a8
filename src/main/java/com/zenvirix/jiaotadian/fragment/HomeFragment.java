/*
 * Builds and runs the home screen: a pull-to-refresh page whose collapsing header holds a banner
 * carousel, a notice marquee, a menu strip, flash-sale, goods, supply-and-demand and store cards,
 * with three goods tabs in a ViewPager below. Loading runs on new threads, and processHandlerMsg
 * switches on numbered messages, each of which either renders a section and stores its raw JSON in
 * SharedPreferences or restores that JSON from the cache. The dataLoaded flag is set only when a
 * banner answer, fresh or cached, is usable, and it gates most section rendering. The banner's
 * background colours tint the header, the tools card, the arc view and the refresh header. A
 * one-second Timer drives the flash-sale countdown, and a version check switches the header
 * between an up-to-date note and an update badge that opens a download dialog.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.R;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dyhdyh.helper.viewhelper.ScrollHelper;
import com.albetia.hhbaseutils.DeviceUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.fragment.BaseStateFragment;
import com.albetia.hhbaseutils.model.LoadState;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.adapter.ComplaintsPagerAdapter;
import com.zenvirix.jiaotadian.adapter.StoreAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsTagAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.ShopGoodsRecyclerAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.charge.BalanceActivity;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.constant.GoodsCategoryType;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.data.holder.Badge;
import com.zenvirix.jiaotadian.data.holder.Flag;
import com.zenvirix.jiaotadian.shop.ActivityInfo;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.shop.CategoryGoodsPage;
import com.zenvirix.jiaotadian.shop.FlashSaleSession;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.shop.GoodsSummary;
import com.zenvirix.jiaotadian.data.home.HomeModuleInfo;
import com.zenvirix.jiaotadian.shop.ModuleItem;
import com.zenvirix.jiaotadian.shop.Message2;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.home.HomeGoodsTabFragment;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.model.user.GoodsListParser;
import com.zenvirix.jiaotadian.ui.CategoryActivity;
import com.zenvirix.jiaotadian.ui.maingoods.MyDepartmentListActivity;
import com.zenvirix.jiaotadian.ui.maingoods.PanicBuyingActivity;
import com.zenvirix.jiaotadian.market.response.SupplyDemandList;
import com.zenvirix.jiaotadian.ui.market.MarketMainActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.user.KuaisuRuzhuActivity;
import com.zenvirix.jiaotadian.ui.user.KusuRuZhuPersionActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.ui.user.MineCompanyInfoActivity;
import com.zenvirix.jiaotadian.ui.user.NewsCentreActiivty;
import com.zenvirix.jiaotadian.ui.user.UserCenterSignInActivity;
import com.zenvirix.jiaotadian.ui.user.WelfareCentreActiivty;
import com.zenvirix.jiaotadian.ui.vin.CommonToolsActivity;
import com.zenvirix.jiaotadian.ui.vin.VinActivity;
import com.zenvirix.jiaotadian.util.AppIdHelper;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.update.AppUpdateHelper;
import com.zenvirix.jiaotadian.update.UpdateInfo;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.home.ArcView;
import com.zenvirix.jiaotadian.view.home.FoundGoodView;
import com.zenvirix.jiaotadian.view.home.NewGoodsView;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;
import com.zenvirix.jiaotadian.view.viewpager.NoScrollViewPager;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.UpdateAppBean;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ActivityNavigator;
import app.common.DateUtils;
import app.common.DensityUtil;
import app.common.SpUtils;
import app.common.adapter.BannerClickListener;
import app.image.loader.ImageLoader;
import app.refresh.header.ClassicsHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener so that one onClick serves every quick entry, goods image, section
 * header and tool button registered in initView and initListeners. Views are only usable after
 * initView has run. Data fields are filled by the load threads and by the cache branches of
 * processHandlerMsg.
 */
public class HomeFragment extends BaseStateFragment implements View.OnClickListener {
    private CardView flashSaleCard;
    private SharedPreferences prefs;
    private RecyclerView flashSaleList;
    /**
     * Raw banner response. Case 0 of processHandlerMsg parses it into advertResponse. On code 100
     * the same text is written under SpUtils.bannerCacheKey. On any other code the field is
     * overwritten with the cached copy.
     */
    String homeJson;
    RelativeLayout countdownLayout;
    /**
     * Menu JSON. Case 6 stores it under categoryCacheKey, and case 7 reads it back and rebuilds
     * menuItems from it.
     */
    String menuJson;
    private TextView sessionTitleText;
    /**
     * Written to the cache under two keys: hotGoodsCacheKey in case 9 and readGoodsCacheKey in
     * case 24. Case 10 reads the first key back into this same field.
     */
    private String recommendJson;
    TextView venueText;
    /**
     * Store list JSON. Case 26 caches it under companyCacheKey, and case 27 restores it and parses
     * categoryItems with GoodsListParser.
     */
    String categoryJson;
    TextView hourText;
    private String hotJson;
    TextView minuteText;
    String featuredJson;
    TextView secondText;
    /**
     * Hot goods page JSON. Case 28 caches it under goodCheckCacheKey, and case 29 restores it into
     * hotGoodsList through CategoryGoodsPage.
     */
    String hotGoodsJson;
    private TextView searchView;
    private String foundJson;
    FrameLayout topContainer;
    /**
     * Flash-sale JSON, paired with panicBuyingCacheKey in cases 16 and 17.
     */
    String flashSaleJson;
    ArcView arcView;
    /**
     * Supply-and-demand JSON. Case 13 caches it under gongXuCacheKey, and case 14 restores it into
     * sellingItem.
     */
    String supplyDemandJson;
    private LinearLayout headerLayout;
    private RelativeLayout hotGoodsLayout;
    /**
     * Replaced on every startCountdown call. onDestroyView cancels it together with countdownTask,
     * so the tick stops once the view is gone.
     */
    Timer countdownTimer;
    private BannerView mainBanner;
    private LinearLayout hotGoodsContent;
    String userId;
    RecyclerView categoryList;
    private LinearLayout hotGoodsEmptyLayout;
    FrameLayout headerBackground;
    private RelativeLayout featuredLayout;
    TimerTask countdownTask;
    private FrameLayout menuExpandLayout;
    private LinearLayout featuredContent;
    private RelativeLayout categoryLayout;
    private LinearLayout featuredEmptyLayout;
    private UpdateInfo updateInfo;
    private Advert advertResponse;
    ImageView headerImage;
    AppUpdateHelper apiHelper;
    /**
     * Adverts parsed from the banner response. Their bgColor strings tint the header. When the
     * list is null or empty, the header keeps defaultColor and the banner shows a single blank
     * page.
     */
    List<Advert> bannerItems;
    private RelativeLayout featuredCardLayout;
    private String[] tabTitles;
    HomeModuleInfo homeModule;
    ActivityInfo activityInfo;
    private RelativeLayout hotGoodsCard;
    private List<Fragment> tabFragments;
    private MarqueeView marquee;
    ZQImageViewRoundOval hotGoodsImage1;
    TabLayout tabLayout;
    /**
     * Notice entries whose getMsgText values become the marquee lines in showNotices. A null or
     * empty list switches the marquee to the fixed welcome text.
     */
    List<Message2> marqueeItems;
    ZQImageViewRoundOval hotGoodsImage2;
    private NoScrollViewPager viewPager;
    List<ModuleItem> menuItems;
    ZQImageViewRoundOval featuredImage1;
    RelativeLayout tabContainer;
    List<GoodsListParser> categoryItems;
    ZQImageViewRoundOval featuredImage2;
    private List<GoodsInfo> recommendItems;
    Animation featuredEnterAnim1;
    private List<GoodsInfo> hotItems;
    Animation featuredExitAnim1;
    CardView updateCard;
    Animation featuredEnterAnim2;
    private LinearLayout sellLayout;
    /**
     * Featured goods list. When hotGoodsList is empty, showNewGoods hands it to NewGoodsView.
     * Otherwise its first two items fill the featured half of the combined card.
     */
    ArrayList<GoodsInfo> featuredGoods;
    Animation featuredExitAnim2;
    private LinearLayout loginLayout;
    /**
     * Hot goods list. Whether it is empty also decides whether showNewGoods shows the combined
     * card or NewGoodsView alone.
     */
    List<GoodsInfo> hotGoodsList;
    Animation hotEnterAnim1;
    private LinearLayout vinLayout;
    private List<GoodsSummary> foundGoods;
    Animation hotExitAnim1;
    private LinearLayout signInLayout;
    List<FlashSaleSession> flashSaleItems;
    Animation hotEnterAnim2;
    private LinearLayout versionLayout;
    GoodsInfo featuredGoods1;
    Animation hotExitAnim2;
    private ImageView entryIcon1;
    GoodsInfo featuredGoods2;
    TextView featuredName1;
    private ImageView entryIcon2;
    GoodsInfo hotGoods1;
    TextView featuredName2;
    private ImageView entryIcon3;
    GoodsInfo hotGoods2;
    TextView featuredPrice1;
    private ImageView entryIcon4;
    private List<SupplyDemandList> bannerGoods;
    TextView featuredPrice2;
    private List<SupplyDemandList> brandBannerGoods;
    TextView hotName1;
    GoodsTagAdapter goodsAdapter;
    TextView hotName2;
    SupplyDemandList sellingItem;
    TextView hotPrice1;
    /**
     * Set to true in case 21, when an update is offered and its click targets are wired.
     */
    private boolean updateShown;
    private CustomerInfo userInfo;
    TextView hotPrice2;
    BannerView goodsBanner;
    BannerView brandBanner;
    private ImageView emptyBannerImage1;
    private RelativeLayout newGoodsLayout;
    private ImageView emptyBannerImage2;
    private RelativeLayout checkCategoryLayout;
    private RelativeLayout marketLayout;
    private AppBarLayout appBar;
    private RecyclerView storeList;
    private CollapsingToolbarLayout collapsingToolbar;
    private RelativeLayout companyLayout;
    SmartRefreshLayout refreshLayout;
    CardView bannerCard;
    RelativeLayout updateLayout;
    CardView storeCard;
    private ImageView titleImage;
    FoundGoodView foundGoodView;
    private TextView versionText;
    CardView featuredCard;
    private ImageView updateIcon;
    NewGoodsView newGoodsView;
    private TextView updateMessageText;
    private RelativeLayout panicBuyingLayout;
    private MarqueeView updateMarquee;
    private final int MSG_HOME_LOAD = 0;
    private final int MSG_LOGOUT = 2;
    private final int MSG_MARQUEE_SHOW = 3;
    private final int MSG_MARQUEE_EMPTY = 4;
    private final int MSG_MARQUEE_SHOW_NEXT = 5;
    private final int MSG_MENU_SAVE = 6;
    private final int MSG_MENU_LOAD = 7;
    private final int MSG_RECOMMEND_SAVE = 8;
    private final int MSG_FEATURED_LOAD = 15;
    private final int MSG_RECOMMEND_LOAD_SAVE = 9;
    private final int MSG_HOT_SAVE = 10;
    private final int MSG_HOT_LOAD = 11;
    private final int MSG_BANNER_SAVE = 12;
    private final int MSG_BANNER_LOAD = 13;
    private final int MSG_FLASH_SAVE = 14;
    private final int MSG_FLASH_LOAD = 16;
    private final int MSG_UPDATE_NONE = 17;
    private final int MSG_UPDATE_AVAILABLE = 24;
    private final int MSG_UPDATE_FAILED = 25;
    private final int MSG_FOUND_SAVE = 26;
    private final int MSG_FOUND_LOAD = 27;
    /**
     * Flash-sale countdown parts. showFlashSale overwrites them from DateUtils.splitDuration, and
     * countdownTick steps them down by one second per call. formatTwoDigits pads each part for
     * display.
     */
    long countdownHours = 0;
    long countdownMinutes = 1;
    long countdownSeconds = 5;
    int bannerIndex = 1;
    int featuredIndex = 1;
    /**
     * When true, onHomeDataLoaded skips rebuilding the banner and reloading the page sections. It
     * starts false.
     */
    boolean loading = false;
    float menuScrollOffset = 0;
    boolean indicatorVisible = false;
    /**
     * True once case 0 accepts a banner response, fresh or cached. Cleared when neither exists.
     * Most section cases only render or cache while it is true, so a page whose banner load failed
     * keeps those sections empty.
     */
    private boolean dataLoaded = false;
    /**
     * Must be true for onResume and onHiddenChanged to take the tint from bannerItems. When false,
     * both use defaultColor.
     */
    boolean colorEnabled = true;
    /**
     * Re-read from R.color.color_home_fragment in initView, onResume and onHiddenChanged. Used
     * whenever an advert has no usable bgColor.
     */
    int defaultColor = 0;
    /**
     * Index into bannerItems whose bgColor the resume and unhide paths apply. It must stay below
     * bannerItems.size(), otherwise those paths fall back to defaultColor. It starts at the first
     * advert.
     */
    int bannerColorIndex = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new BannerHandler(this);
    /**
     * Handed to apiHelper.showUpdateDialog by both update click targets that case 21 wires up.
     */
    IUpdateDialogFragmentListener updateListener = new AppUpdateListener(this);

    /**
     * Dispatches by view id. The four quick entries open CategoryActivity with fixed ids "3", "1",
     * "2" and "4". Goods images open ShopsGoodsInfoActivity for whatever goods their slot
     * currently holds. Login-gated entries send logged-out users to LoginActivity first. Ids
     * without a case reach default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_linear:
                //检查更新
                showSwitchVersionDialog();
                break;
            case R.id.iv_home_quick_01:
                Intent part = new Intent(getContext(), CategoryActivity.class);
                part.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "3");
                getContext().startActivity(part);
                break;
            case R.id.iv_home_quick_02:
                Intent categoryIntent = new Intent(getContext(), CategoryActivity.class);
                categoryIntent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "1");
                startActivity(categoryIntent);
                break;
            case R.id.iv_home_quick_03:
                Intent brand = new Intent(getContext(), CategoryActivity.class);
                brand.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "2");
                startActivity(brand);
                break;
            case R.id.iv_home_quick_04:
                Intent maintain = new Intent(getContext(), CategoryActivity.class);
                maintain.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "4");
                startActivity(maintain);
                break;
            case R.id.linear_camera_vin:
                // Logged-out users go to login instead of the camera entry. onLoginLayoutClick
                // runs only with a stored login.
                if (!UserUtils.isLoggedIn(getContext())) {
                    ActivityNavigator.start(getContext(), LoginActivity.class);
                } else {
                    onLoginLayoutClick();
                }
                break;
            case R.id.new_goods_first_image01:
                // featuredGoods1 stays null until showNewGoods binds the first item, so a tap
                // before data arrives does nothing.
                if (featuredGoods1 != null) {
                    Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                    intent.putExtra("goodsId", featuredGoods1.getGoodsId());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.new_goods_first_image02:
                if (featuredGoods2 != null) {
                    Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                    intent.putExtra("goodsId", featuredGoods2.getGoodsId());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.optimization_image01:
                // This slot also requires a non-empty goods id before the detail page opens.
                if (hotGoods1 != null && !TextUtils.isEmpty(hotGoods1.getGoodsId())) {
                    Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                    intent.putExtra("goodsId", hotGoods1.getGoodsId());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.optimization_image02:
                if (hotGoods1 != null) {
                    Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
                    intent.putExtra("goodsId", hotGoods2.getGoodsId());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.recommend_company_relative:
                if (!UserUtils.isLoggedIn(getContext())) {
                    ActivityNavigator.start(getContext(), LoginActivity.class);
                } else {
                    // Picks the onboarding screen from the stored business type. Empty or "0"
                    // opens KuaisuRuzhuActivity and "1" opens MineCompanyInfoActivity. Any other
                    // value opens KusuRuZhuPersionActivity. For example, type "2" fails both
                    // checks and reaches the last branch.
                    if (TextUtils.isEmpty(UserUtils.getBusinessType(getContext()))) {
                        ActivityNavigator.start(getContext(), KuaisuRuzhuActivity.class);
                    } else {
                        if (UserUtils.getBusinessType(getContext()).equals("0")) {
                            ActivityNavigator.start(getContext(), KuaisuRuzhuActivity.class);
                        } else {
                            if (UserUtils.getBusinessType(getContext()).equals("1")) {
                                ActivityNavigator.start(getContext(), MineCompanyInfoActivity.class);
                            } else {
                                ActivityNavigator.start(getContext(), KusuRuZhuPersionActivity.class);
                            }
                        }
                    }
                }
                break;
            case R.id.relative_check_goods:
                Intent checkCategoryIntent = new Intent(getContext(), CategoryActivity.class);
                // These two entries pass the ids of GoodsCategoryType values rather than literal
                // category strings.
                checkCategoryIntent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, GoodsCategoryType.CHECK_CATEGORY_AND_GOODS.getValue());
                startActivity(checkCategoryIntent);
                break;
            case R.id.relative_new_goods:
                Intent newGoodsIntent = new Intent(getContext(), CategoryActivity.class);
                newGoodsIntent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, GoodsCategoryType.NEW_GOODS.getValue());
                startActivity(newGoodsIntent);
                break;
            case R.id.relative_panic_buying_more:
                ActivityNavigator.start(getPageContext(), PanicBuyingActivity.class);
                break;
            case R.id.search01_tv:
                Intent searchIntent = new Intent(getPageContext(), SearchNewActivity.class);
                // Search opens with SearchMarkType.ALL, so the search screen starts unfiltered by
                // section.
                searchIntent.putExtra("mark", SearchMarkType.ALL.getValue());
                startActivity(searchIntent);
                break;
            case R.id.sign_linear:
                if (!UserUtils.isLoggedIn(getContext())) {
                    ActivityNavigator.start(getContext(), LoginActivity.class);
                } else {
                    ActivityNavigator.start(getContext(), UserCenterSignInActivity.class);
                }
                break;
            case R.id.supply_demand_more_relative:
                ActivityNavigator.start(getPageContext(), MarketMainActivity.class);
                break;
            case R.id.vin_linear:
                ActivityNavigator.start(getContext(), VinActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A running marquee is stopped before loadPageData refreshes the notices. The null
            // checks skip the reload when initView has not run yet.
            if (marquee != null && marquee.isFlipping()) {
                marquee.stopFlipping();
            }
            if (marquee != null && categoryLayout != null) {
                loadPageData();
            }
            // updateIcon is only non-null after initView. apiHelper must be bound to a live
            // context and activity before checkAppVersion reads it on its background thread.
            if (updateIcon != null) {
                Context ctx = getContext();
                FragmentActivity activity = getActivity();
                if (ctx != null && activity != null) {
                    apiHelper = AppUpdateHelper.getInstance();
                    apiHelper.bind(ctx, activity);
                    checkAppVersion();
                }
            }
            if (mainBanner != null) {
                // Re-applies the tint of the advert at bannerColorIndex. A hex string such as
                // "#FF3366" is parsed to an int. An empty value or the literal text "null" uses
                // defaultColor. Color.parseColor throws IllegalArgumentException for any other
                // malformed string.
                defaultColor = getResources().getColor(R.color.color_home_fragment);
                if (bannerItems != null && bannerItems.size() > bannerColorIndex && colorEnabled) {
                    int color;
                    String bgColor = bannerItems.get(bannerColorIndex).getBgColor();
                    if (TextUtils.isEmpty(bgColor) || "null".equals(bgColor)) {
                        color = defaultColor;
                    } else {
                        color = Color.parseColor(bgColor);
                    }
                    headerBackground.setBackgroundColor(color);
                    updateCard.setCardBackgroundColor(color);
                    arcView.setBgColor(color);
                    refreshLayout.setPrimaryColors(color, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
                } else {
                    headerBackground.setBackgroundColor(defaultColor);
                    updateCard.setCardBackgroundColor(defaultColor);
                    arcView.setBgColor(defaultColor);
                    refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
                }
                // Autoplay resumes each time the page becomes visible. The hidden branch and
                // onPause pause it again.
                mainBanner.start();
            }
        } else if (mainBanner != null) {
            mainBanner.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mainBanner != null) {
            mainBanner.pause();
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume. It handles a pending home refresh, reloads the history tab for
        // logged-in users, re-checks the version and restores the banner tint and autoplay.
        super.onResume();
        Settings.System.getString(getContext().getContentResolver(), Settings.System.ANDROID_ID);
        // isRefreshHome is a one-shot flag: it is cleared before reloading, so later resumes skip
        // the full reload until something sets it again.
        if (UserUtils.isRefreshHome(getContext())) {
            UserUtils.setRefreshHome(getContext(), false);
            resetPersonalData();
            loadHomeData();
            refreshTabFragments();
        }
        // Index 2 is the third tab built in initView, which is login-gated by its touch listener.
        // tabFragments is null until initView runs, hence the check.
        if (UserUtils.isLoggedIn(getContext()) && tabFragments != null) {
            Fragment fragment = tabFragments.get(2);
            if (fragment != null) {
                HomeGoodsTabFragment tabFragment = (HomeGoodsTabFragment) fragment;
                tabFragment.reload();
            }
        }

        // Same version check as onHiddenChanged, run on every resume once the header views exist.
        if (updateIcon != null) {
            Context ctx = getContext();
            FragmentActivity activity = getActivity();
            if (ctx != null && activity != null) {
                apiHelper = AppUpdateHelper.getInstance();
                apiHelper.bind(ctx, activity);
                checkAppVersion();
            }
        }

        // Same tint rule as onHiddenChanged: use the advert at bannerColorIndex when colorEnabled
        // is true and the index is in range, otherwise use defaultColor.
        if (mainBanner != null) {
            defaultColor = getResources().getColor(R.color.color_home_fragment);
            if (bannerItems != null && bannerItems.size() > bannerColorIndex && colorEnabled) {
                int color;
                String bgColor = bannerItems.get(bannerColorIndex).getBgColor();
                if (TextUtils.isEmpty(bgColor) || "null".equals(bgColor)) {
                    color = defaultColor;
                } else {
                    color = Color.parseColor(bgColor);
                }
                headerBackground.setBackgroundColor(color);
                updateCard.setCardBackgroundColor(color);
                arcView.setBgColor(color);
                refreshLayout.setPrimaryColors(color, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
            } else {
                headerBackground.setBackgroundColor(defaultColor);
                updateCard.setCardBackgroundColor(defaultColor);
                arcView.setBgColor(defaultColor);
                refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
            }
            mainBanner.start();
        }
    }

    /**
     * Restarts the countdown tick: the first run is immediate and the next ones follow every 1000
     * ms. RefreshTickTask runs on the Timer's own thread, not the main thread.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTask = new RefreshTickTask(this);
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }

    /**
     * Shows FoundGoodView with the parsed list, or hides it when the list is null or empty.
     */
    private void showFoundGoods() {
        if (foundGoods != null && foundGoods.size() != 0) {
            foundGoodView.setVisibility(View.VISIBLE);
            foundGoodView.setFoundGoodsData(foundGoods);
        } else {
            foundGoodView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null sellingItem. Case 14 builds one from the cache just before calling here,
     * and case 13 uses whatever sellingItem already holds. parseSupplyDemand fills the supply and
     * demand lists that feed the two banners.
     */
    private void showSupplyDemandBanners() {
        boolean flag = loading;
        sellingItem.parseSupplyDemand();
        bannerGoods = sellingItem.getSupplyList();
        brandBannerGoods = sellingItem.getDemandList();
        // An empty or null list shows that banner's no-data image in place of the pages.
        if (bannerGoods == null || bannerGoods.size() == 0) {
            emptyBannerImage1.setVisibility(View.VISIBLE);
        } else {
            // Both banners loop without indicators. Supply pages come from BannerPagerFactory and
            // demand pages from OptionDialogFragment.
            goodsBanner.setIndicatorVisible(false);
            goodsBanner.setmIsCanLoop(true);
            goodsBanner.setPages(bannerGoods, new BannerPagerFactory(this));
            goodsBanner.start();
        }
        if (brandBannerGoods == null || brandBannerGoods.size() == 0) {
            emptyBannerImage2.setVisibility(View.VISIBLE);
        } else {
            brandBanner.setIndicatorVisible(false);
            brandBanner.setmIsCanLoop(true);
            brandBanner.setPages(brandBannerGoods, new OptionDialogFragment(this));
            brandBanner.start();
        }
    }

    /**
     * Called from case 0 once bannerItems is set. Unless loading is true, it rebuilds the banner
     * and starts the page-section load. The version check runs every time, provided the fragment
     * still has a context and an activity.
     */
    private void onHomeDataLoaded() {
        if (!loading) {
            showMainBanner();
            loadPageData();
        }
        Context ctx = getContext();
        FragmentActivity activity = getActivity();
        if (ctx != null && activity != null) {
            apiHelper = AppUpdateHelper.getInstance();
            apiHelper.bind(ctx, activity);
            checkAppVersion();
        }
    }

    private void showNewGoods() {
        // The branch depends on hotGoodsList, not featuredGoods. With no hot goods, the combined
        // card is hidden and NewGoodsView shows featuredGoods on its own. Otherwise the card is
        // shown and the featured half is filled here.
        if (hotGoodsList == null || hotGoodsList.size() == 0) {
            featuredCard.setVisibility(View.GONE);
            newGoodsView.setVisibility(View.VISIBLE);
            newGoodsView.setFoundGoodsData(featuredGoods);
        } else {
            featuredCard.setVisibility(View.VISIBLE);
            newGoodsView.setVisibility(View.GONE);
            if (featuredGoods != null && featuredGoods.size() > 0) {
                featuredEmptyLayout.setVisibility(View.GONE);
                featuredContent.setVisibility(View.VISIBLE);
                featuredLayout.setVisibility(View.VISIBLE);
                featuredCardLayout.setVisibility(View.VISIBLE);
                // Example: three featured goods bind items 0 and 1 and start both enter
                // animations. A single item hides the second image and blanks its two texts.
                featuredGoods1 = featuredGoods.get(0);
                bindFeaturedGoods("2", featuredImage1, featuredGoods1, featuredName1, featuredPrice1);
                if (featuredGoods.size() > 1) {
                    featuredGoods2 = featuredGoods.get(1);
                    bindFeaturedGoods("2", featuredImage2, featuredGoods2, featuredName2, featuredPrice2);
                } else {
                    featuredImage2.setVisibility(View.GONE);
                    featuredName2.setText("");
                    featuredPrice2.setText("");
                }
                // Enter animations only start when there are more than two goods, so with one or
                // two the images stay still.
                if (featuredGoods.size() > 2) {
                    featuredImage1.startAnimation(featuredEnterAnim1);
                    featuredImage2.startAnimation(featuredEnterAnim2);
                }
            } else {
                // A null or empty featured list swaps the featured half for its coming-soon
                // layout.
                featuredEmptyLayout.setVisibility(View.VISIBLE);
                featuredContent.setVisibility(View.GONE);
                featuredLayout.setVisibility(View.GONE);
                featuredCardLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showFlashSale() {
        //和当前时间比较，未开始则显示倒计时
        if (flashSaleItems == null || flashSaleItems.size() == 0) {
            flashSaleCard.setVisibility(View.GONE);
        } else {
            flashSaleCard.setVisibility(View.VISIBLE);
            // Only the first session is shown. Start and end times are epoch seconds, compared
            // with System.currentTimeMillis() / 1000. Long.valueOf throws NumberFormatException if
            // either value is null or not numeric.
            FlashSaleSession flashSaleSession = flashSaleItems.get(0);
            String startTime = flashSaleSession.getStartTime();
            String endTime = flashSaleSession.getEndTime();
            // A session whose start time has already passed hides the countdown entirely.
            if (Long.valueOf(startTime) < System.currentTimeMillis() / 1000) {
                countdownLayout.setVisibility(View.GONE);
            } else {
                countdownLayout.setVisibility(View.VISIBLE);
                venueText.setText(flashSaleSession.getSessionName() + "场");
                Long timeLeft;
                // Example: start = now + 600 and end = now + 4200 give timeLeft = 4200, because
                // the end lies ahead. The first three entries of splitDuration's result then
                // become hours, minutes and seconds.
                if (Long.valueOf(endTime) > System.currentTimeMillis() / 1000) {
                    timeLeft = Long.valueOf(Long.valueOf(endTime) - (System.currentTimeMillis() / 1000));
                } else {
                    timeLeft = Long.valueOf(Long.valueOf(startTime) - (System.currentTimeMillis() / 1000));
                }
                long[] parts = DateUtils.splitDuration(timeLeft);
                countdownHours = parts[0];
                countdownMinutes = parts[1];
                countdownSeconds = parts[2];
                // Each call cancels the earlier Timer and builds a new Timer and task. The fields
                // keep only the latest pair, and that is the pair onDestroyView cancels.
                startCountdown();
            }
            // The goods row gets a new adapter on every call, whether or not the countdown is
            // shown.
            ShopGoodsRecyclerAdapter adapter = new ShopGoodsRecyclerAdapter(getContext(), flashSaleItems.get(0).getGoodsList());
            flashSaleList.setAdapter(adapter);
        }
    }

    /**
     * Binds the business list to storeList with a fresh StoreAdapter, or hides the whole store
     * card when the list is null or empty.
     */
    private void showStores() {
        if (categoryItems != null && categoryItems.size() != 0) {
            StoreAdapter adapter = new StoreAdapter(getContext(), categoryItems);
            storeList.setAdapter(adapter);
            storeCard.setVisibility(View.VISIBLE);
        } else {
            storeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the selected tab: width is a third of the width reported by ScreenUtils.getScreenWidth, the colour
     * depends on the position, and either an underline or a background resource is shown.
     * Positions 0, 1 and 2 match the three titles set in initView, in that order.
     */
    final void updateSelectedTab() {
        if (tabLayout == null) {
            return;
        }
        int position = tabLayout.getSelectedTabPosition();
        // getTabAt returns null for a position of -1, and getCustomView is null until initView
        // sets the custom tab views. This method must therefore run only after initView has built
        // the tabs.
        View customView = tabLayout.getTabAt(position).getCustomView();
        RelativeLayout tabRoot = customView.findViewById(R.id.relative_bg);
        ViewGroup.LayoutParams layoutParams = tabRoot.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) / 3;
        tabRoot.setLayoutParams(layoutParams);
        TextView tabNameText = customView.findViewById(R.id.title_tv);
        ImageView line = customView.findViewById(R.id.indicator_image);
        if (position == 0) {
            tabNameText.setTextColor(Color.parseColor("#FFD14B00"));
            line.setBackgroundColor(Color.parseColor("#FFD14B00"));
        } else if (position == 1) {
            tabNameText.setTextColor(Color.parseColor("#FFEC2021"));
            line.setBackgroundColor(Color.parseColor("#FFD14B00"));
        } else {
            tabNameText.setTextColor(Color.parseColor("#FFE58509"));
            line.setBackgroundColor(Color.parseColor("#FFE58509"));
        }
        // indicatorVisible chooses between two styles: a 60 x 2 dp line centred 6 dp below the
        // title with the background cleared, or a hidden line with a background drawable chosen by
        // position.
        if (indicatorVisible) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 60), DensityUtil.dpToPx(getContext(), 2));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, R.id.title_tv);
            params.setMargins(0, DensityUtil.dpToPx(getContext(), 6), 0, 0);
            line.setLayoutParams(params);
            line.setVisibility(View.VISIBLE);
            tabRoot.setBackground(null);
        } else {
            line.setVisibility(View.INVISIBLE);
            if (position == 0) {
                tabRoot.setBackgroundResource(R.drawable.ic_home_fragment_3);
            } else if (position == 1) {
                tabRoot.setBackgroundResource(R.drawable.ic_home_fragment_4);
            } else {
                tabRoot.setBackgroundResource(R.drawable.ic_home_fragment_5);
            }
        }
    }

    /**
     * Confirms a version switch. Confirm dismisses the dialog and posts Badge(1) on the default
     * EventBus. Cancel only dismisses. The listener reads getDialog(), which is only set once show
     * has displayed the fragment.
     */
    private void showSwitchVersionDialog() {
        Bundle args = new Bundle();
        args.putString(PromptDialogFragment.promptArg, "切换版本会自动重启应用。是否需要切换?");
        args.putString(PromptDialogFragment.cancelArg, "取消");
        args.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment tipsCommonFragment = (PromptDialogFragment) Fragment.instantiate(getContext(), PromptDialogFragment.class.getName(), args);
        tipsCommonFragment.setOnOptionClickListener((clickedView, s) -> {
            clickedView.setSelected(true);
            if (clickedView.getId() == R.id.confirm_btn) {
                tipsCommonFragment.getDialog().dismiss();
                Badge badge = new Badge(1);
                EventBus.getDefault().post(badge);
            } else {
                tipsCommonFragment.getDialog().dismiss();
            }
        });
        tipsCommonFragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Single-button notice with the wait_in_hop string. onMenuItemClick shows it for special
     * modules with an unrecognised mark, and any click dismisses it.
     */
    private void showNoPermissionDialog() {
        Bundle args = new Bundle();
        args.putString(PromptDialogFragment.promptArg, getString(R.string.wait_in_hop));
        args.putString(PromptDialogFragment.confirmArg, "确定");
        ConfirmDialogFragment confirmFragmentDialog = (ConfirmDialogFragment) Fragment.instantiate(getContext(),
                ConfirmDialogFragment.class.getName(), args);
        confirmFragmentDialog.setOnOptionClickListener((clickedView, s) -> {
            clickedView.setSelected(true);
            if (clickedView.getId() == R.id.confirm_btn) {
                confirmFragmentDialog.getDialog().dismiss();
            } else {
                confirmFragmentDialog.getDialog().dismiss();
            }
        });
        confirmFragmentDialog.show(getChildFragmentManager(), "confirmFragmentDialog");
    }

    /**
     * Steps the countdown down one second, borrowing as needed. Example: 1:00:00 becomes 0:59:59,
     * with seconds borrowing from minutes and minutes from hours. At 0:00:00 the hour borrow goes
     * negative, so all three parts clamp to zero and the countdown stays there.
     */
    final void countdownTick() {
        countdownSeconds = countdownSeconds - 1;
        if (countdownSeconds < 0) {
            countdownMinutes = countdownMinutes - 1;
            countdownSeconds = 59;
            if (countdownMinutes < 0) {
                countdownMinutes = 59;
                countdownHours = countdownHours - 1;
                if (countdownHours < 0) {
                    countdownHours = 0;
                    countdownMinutes = 0;
                    countdownSeconds = 0;
                }
            }
        }
    }

    /**
     * Each call starts a new thread running DataLoadRunnable. Calls are not merged, so a refresh
     * during a pending load runs both loads.
     */
    final void loadHomeData() {
        new Thread(new DataLoadRunnable(this)).start();
    }

    /**
     * Loads the page sections on a new thread. Called after the banner is built and when the page
     * is unhidden.
     */
    private void loadPageData() {
        new Thread(new PageLoadRunnable(this)).start();
    }

    /**
     * Calls reload on every goods tab. The outer check covers a call before initView, and the
     * inner one covers an entry that was never created.
     */
    final void refreshTabFragments() {
        if (tabFragments != null && !tabFragments.isEmpty()) {
            for (int i = 0; i < tabFragments.size(); i++) {
                HomeGoodsTabFragment tabFragment = (HomeGoodsTabFragment) tabFragments.get(i);
                if (tabFragment != null) {
                    tabFragment.reload();
                }
            }
        }
    }

    /**
     * Fills the hot half of the combined card in the same way showNewGoods fills the featured
     * half. A null or empty list shows the coming-soon layout. One item hides the second image and
     * blanks its texts. More than two items start both enter animations.
     */
    private void showHotGoods() {
        if (hotGoodsList == null || hotGoodsList.size() == 0) {
            hotGoodsLayout.setVisibility(View.GONE);
            hotGoodsContent.setVisibility(View.GONE);
            hotGoodsCard.setVisibility(View.GONE);
            hotGoodsEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            hotGoodsEmptyLayout.setVisibility(View.GONE);
            hotGoodsContent.setVisibility(View.VISIBLE);
            hotGoodsLayout.setVisibility(View.VISIBLE);
            hotGoodsCard.setVisibility(View.VISIBLE);
            hotGoods1 = hotGoodsList.get(0);
            bindHotGoods("1", hotGoodsImage1, hotGoods1, hotName1, hotPrice1);
            if (hotGoodsList.size() > 1) {
                hotGoodsImage2.setVisibility(View.VISIBLE);
                hotGoods2 = hotGoodsList.get(1);
                bindHotGoods("1", hotGoodsImage2, hotGoods2, hotName2, hotPrice2);
            } else {
                hotGoodsImage2.setVisibility(View.GONE);
                hotName2.setText("");
                hotPrice2.setText("");
            }
            if (hotGoodsList.size() > 2) {
                hotGoodsImage1.startAnimation(hotEnterAnim1);
                hotGoodsImage2.startAnimation(hotEnterAnim2);
            }
        }
    }

    private void showNotices() {
        // The marquee lines are the getMsgText values in list order. The click listener receives
        // an empty Bundle together with this fragment.
        if (marqueeItems != null && marqueeItems.size() > 0) {
            Bundle bundle = new Bundle();
            List<String> marqueeTexts = new ArrayList<>();
            for (int i = 0; i < marqueeItems.size(); i++) {
                marqueeTexts.add(marqueeItems.get(i).getMsgText());
            }
            marquee.startWithList(marqueeTexts);
            marquee.setOnItemClickListener(new MarqueeClickListener(this, bundle));
        } else {
            // With no notices, the marquee is stretched to its parent's height and shows one fixed
            // welcome line instead of a list.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marquee.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            marquee.setLayoutParams(layoutParams);
            marquee.startWithText("欢迎来到星途汽车后市场交易平台,我们竭诚期待与您的合作!!!");
        }
    }

    /**
     * Rebuilds the main banner. BannerClickListener gets the same list whose image URLs become the
     * pages, so page position and click target line up.
     */
    private void showMainBanner() {
        mainBanner.setIndicatorRes(R.drawable.ic_home_fragment, R.drawable.ic_home_fragment_2);
        mainBanner.setIndicatorVisible(true);
        mainBanner.setDuration(500);
        List<String> urls = new ArrayList<>();
        List<Advert> items;
        if (bannerItems != null && bannerItems.size() != 0) {
            items = bannerItems;
            for (Advert advertItem : items) {
                urls.add(advertItem.getBigImg());
            }
        } else {
            // With no adverts, a single empty URL and a blank Advert give the banner one page and
            // its click list one matching item.
            urls.add("");
            items = new ArrayList<>();
            items.add(new Advert());
        }
        mainBanner.setBannerPageClickListener(new BannerClickListener(getContext(), items));
        mainBanner.setPages(urls, new RoundPlaceholderProvider(this));
        // The header tint follows the first advert's bgColor. A missing or empty value, or the
        // text "null", uses defaultColor on all four targets.
        String newColor = bannerItems != null && bannerItems.size() != 0 ? bannerItems.get(0).getBgColor() : null;
        if (newColor == null || "".equals(newColor) || "null".equals(newColor)) {
            headerBackground.setBackgroundColor(defaultColor);
            updateCard.setCardBackgroundColor(defaultColor);
            arcView.setBgColor(defaultColor);
            refreshLayout.setPrimaryColors(defaultColor, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        } else {
            String oldColor = bannerItems.get(0).getBgColor();
            int color = Color.parseColor(oldColor);
            headerBackground.setBackgroundColor(color);
            updateCard.setCardBackgroundColor(color);
            arcView.setBgColor(oldColor);
            refreshLayout.setPrimaryColors(color, getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        }
        mainBanner.addPageChangeListener(new BannerPageListener(this));
        // Autoplay only starts when there is more than one advert, so a single page stays still.
        if (bannerItems != null && bannerItems.size() > 1) {
            mainBanner.start();
        }
    }

    /**
     * Each of the four image slots gets its own enter and exit instance with its own listener.
     * These must exist before showNewGoods or showHotGoods start them, which is why onPageLoad
     * calls this before initValues starts loading.
     */
    private void initAnimations() {
        featuredEnterAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_enter);
        featuredEnterAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_enter);
        featuredExitAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_exit);
        featuredExitAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_exit);
        hotEnterAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_enter);
        hotEnterAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_enter);
        hotExitAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_exit);
        hotExitAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.banner_exit);
        featuredEnterAnim1.setAnimationListener(new FeaturedEnterAnim1Listener(this));
        featuredEnterAnim2.setAnimationListener(new FeaturedEnterAnim2Listener(this));
        featuredExitAnim1.setAnimationListener(new FeaturedExitAnim1Listener(this));
        featuredExitAnim2.setAnimationListener(new SlideEndListener(this));
        hotEnterAnim1.setAnimationListener(new BannerAnimEndListener(this));
        hotEnterAnim2.setAnimationListener(new HotEnterAnim2Listener(this));
        hotExitAnim1.setAnimationListener(new HotAnimEndListener(this));
        hotExitAnim2.setAnimationListener(new AnimationEndListener(this));
    }

    private void showMenu() {
        // Needs a non-empty menuItems and an initialised categoryList. A new GoodsTagAdapter is
        // built on each call, with onMenuItemClick as the item callback.
        if (menuItems != null && menuItems.size() > 0 && categoryList != null) {
            goodsAdapter = new GoodsTagAdapter(menuItems, getContext(), this::onMenuItemClick);
            categoryList.setAdapter(goodsAdapter);
            // Five or fewer items need no expand indicator. With more, it is shown and
            // menuScrollOffset is reset to zero to match the new, unscrolled adapter.
            if (menuItems.size() <= 5) {
                menuExpandLayout.setVisibility(View.GONE);
            } else {
                menuExpandLayout.setVisibility(View.VISIBLE);
                menuScrollOffset = 0;
            }
        }
    }

    @Override
    public void initListeners() {
        searchView.setOnClickListener(this);
        sellLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        vinLayout.setOnClickListener(this);
        signInLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        entryIcon1.setOnClickListener(this);
        entryIcon2.setOnClickListener(this);
        entryIcon3.setOnClickListener(this);
        entryIcon4.setOnClickListener(this);
        panicBuyingLayout.setOnClickListener(this);
    }

    @Override
    public boolean initTopBar() {
        setPageTitle(com.umeng.umzid.R.string.app_name);
        return false;
    }

    /**
     * Runs the version request on a new thread. apiHelper must already be bound, and every caller
     * binds it just before. Code 100 with a non-empty version code sends 21 when the server's code
     * is newer and 20 otherwise. Any other code sends 22. Cases 20 and 21 of processHandlerMsg
     * switch the update views.
     */
    public void checkAppVersion() {
        new Thread(() -> {
            String deviceId = DeviceUtils.getDeviceId(AlbetiaApplication.getAppContext());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "000000000000000";
            }
            // Returns early if the fragment was detached while the device id was read, since the
            // version lookups below need a context.
            if (getContext() == null) {
                return;
            }
            String info = apiHelper.requestVersionCheck(userId, deviceId,
                    AppUpdateHelper.getInstance().getVersionName(getContext()), AppUpdateHelper.getInstance().getVersionCode(getContext()), ImageConfig.pageSize);
            int responseCode = JsonParser.getResponseCode(info);

            Message msg = new Message();
            msg.obj = ResponseHandler.getMessage(info);
            msg.arg1 = responseCode;

            if (100 == responseCode) {
                updateInfo = UpdateInfo.parseUpdateInfo(info);
                // An empty version code sends no message, so the update views keep their previous
                // state.
                if (!TextUtils.isEmpty(updateInfo.getVersionCode())) {
                    int oldCode = DeviceUtils.getVersionCode(getContext(), null);
                    // Integer.valueOf throws NumberFormatException when the server code is not a
                    // plain integer, which ends this thread. Example: installed 41 with server
                    // "42" sends 21, and server "41" sends 20.
                    int newCode = Integer.valueOf(updateInfo.getVersionCode());
                    LogUtils.log("Dev", "newCode==" + newCode);
                    if (newCode > oldCode) {
                        sendHandlerMessage(21);
                    } else {
                        //无需更新
                        sendHandlerMessage(20);
                    }
                }
            } else {
                sendHandlerMessage(22);
            }
        }).start();
    }

    /**
     * Routes a menu tap. Items with isSpecial "1" and a non-empty moduleMark open a fixed screen
     * for yzcj, gxsc, welfare, news, xyqb, tools or spfl. A special item with any other mark shows
     * the no-permission dialog. All other items, including those with an empty mark, open
     * CategoryActivity with the item's category id.
     */
    private void onMenuItemClick(int position) {
        ModuleItem item = menuItems.get(position);
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("yzcj")) {
            startActivity(new Intent(getContext(), MyDepartmentListActivity.class));
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("gxsc")) {
            ActivityNavigator.start(getContext(), MarketMainActivity.class);
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("welfare")) {
            // Welfare is login-gated. For a logged-in user, only the first matching welfare item
            // is reset with parse("0"), and the adapter is refreshed before the welfare screen
            // opens.
            if (!UserUtils.isLoggedIn(getContext())) {
                ActivityNavigator.start(getContext(), LoginActivity.class);
                return;
            } else {
                //清除福利入口的角标
                for (int i = 0; i < menuItems.size(); i++) {
                    ModuleItem moduleItem = menuItems.get(i);
                    if (!TextUtils.isEmpty(moduleItem.getModuleMark()) && moduleItem.getIsSpecial().equals("1") && moduleItem.getModuleMark().equals("welfare")) {
                        moduleItem.parse("0");
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                ActivityNavigator.start(getContext(), WelfareCentreActiivty.class);
            }
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("news")) {
            ActivityNavigator.start(getContext(), NewsCentreActiivty.class);
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("xyqb")) {
            ActivityNavigator.start(getContext(), BalanceActivity.class);
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("tools")) {
            ActivityNavigator.start(getContext(), CommonToolsActivity.class);
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1") && item.getModuleMark().equals("spfl")) {
            // spfl opens the category screen with an empty category id rather than the item's own
            // id.
            Intent intent = new Intent(getContext(), CategoryActivity.class);
            intent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "");
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.getModuleMark()) && item.getIsSpecial().equals("1")) {
            showNoPermissionDialog();
        } else {
            Intent itent = new Intent(getContext(), CategoryActivity.class);
            itent.putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, item.getCategoryId());
            startActivity(itent);
        }
    }

    /**
     * Type 1 collapses the app bar until only the tab row remains, scrolling to minus the
     * difference of the two heights over 800 ms; for example, 1200 px and 150 px give -1050. Any
     * other type scrolls the selected tab's list to its top and expands the bar, which needs
     * tabFragments and tabLayout from initView.
     */
    public void scrollHeader(int type) {
        if (type == 1) {
            if (appBar != null && tabContainer != null) {
                int appbarHeight = appBar.getHeight();
                int barHeight = tabContainer.getHeight();
                ScrollHelper.scrollTo(appBar, -appbarHeight + barHeight, 800L);
            }
        } else {
            HomeGoodsTabFragment fragment = (HomeGoodsTabFragment) tabFragments.get(tabLayout.getSelectedTabPosition());
            fragment.scrollToTop();
            ScrollHelper.setExpanded(appBar, true);
        }
    }

    @Override
    public void initValues() {
        // userId is read once here and sent later by checkAppVersion. prefs must exist before
        // loadHomeData, because the cases that save or restore JSON all go through it.
        userId = UserUtils.getUserId(getContext());
        prefs = SpUtils.getPreferences(getContext());
        loadHomeData();
        // EventBus throws when the same subscriber registers twice, so registration is guarded
        // against repeated calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates the home layout and looks up every view the other methods use. It sizes cards and
     * images from the screen width, and builds the three goods tabs with their custom views. Every
     * other method that touches a view assumes this has already run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View initView() {
        View view = View.inflate(getContext(), R.layout.layout_home_fragment, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        collapsingToolbar = view.findViewById(R.id.toolbar_layout);
        updateLayout = view.findViewById(R.id.logo_version_relative);
        titleImage = view.findViewById(R.id.home_logo);
        updateIcon = view.findViewById(R.id.update_version_image);
        updateMessageText = view.findViewById(R.id.already_new_version_tv);
        updateMarquee = view.findViewById(R.id.mv_new_version);
        versionText = view.findViewById(R.id.tv_version_name);
        // The version label shows AppIdHelper.getAppKey in the format string.
        versionText.setText(String.format("版本号: %s", AppIdHelper.getAppKey()));
        // The update badge starts hidden. Case 21 shows it and case 20 hides it again.
        updateIcon.setVisibility(View.GONE);
        appBar = view.findViewById(R.id.app_bar);
        defaultColor = getResources().getColor(R.color.color_home_fragment);
        refreshLayout.setOnMultiListener(new HeaderTranslateListener(this));
        // overflowMax is the value from ScreenUtils.getScreenWidth minus 132 dp, and the transparency limit is the full
        // value. Both are handed to the offset listener to scale the header fade.
        int overflowMax = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 132);
        int maxTransParentOffset = ScreenUtils.getScreenWidth(getContext());
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, maxTransParentOffset, overflowMax));
        refreshLayout.getLayout();
        ClassicsHeaderAdapter classicsHeader = new ClassicsHeaderAdapter(getContext());
        // Sets the starting refresh-header colours. showMainBanner and the resume paths later
        // replace the first colour with the banner tint.
        refreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter), getContext().getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.view_pager);
        tabContainer = view.findViewById(R.id.tablayout_relative);
        searchView = (TextView) findView(view, R.id.search01_tv);
        topContainer = (FrameLayout) findView(view, R.id.fl_search);
        arcView = (ArcView) findView(view, R.id.arc_view);
        headerLayout = (LinearLayout) findView(view, R.id.main_linear);
        mainBanner = (BannerView) findView(view, R.id.bv_main_advert);
        categoryList = (RecyclerView) findView(view, R.id.category_recycler_view);
        menuExpandLayout = (FrameLayout) findView(view, R.id.framelayout_progress);
        headerImage = (ImageView) findView(view, R.id.scorll_line);
        marquee = (MarqueeView) findView(view, R.id.marquee_view);
        headerBackground = (FrameLayout) findView(view, R.id.flayout_main_top);
        storeCard = (CardView) findView(view, R.id.recommend_company_card_view);
        foundGoodView = (FoundGoodView) findView(view, R.id.found_goods_card_view);
        featuredCard = (CardView) findView(view, R.id.new_goods_and_optimization_goods_cardview);
        newGoodsView = (NewGoodsView) findView(view, R.id.new_goods_card_view);
        storeList = (RecyclerView) findView(view, R.id.recommend_company_recyclerview);
        companyLayout = (RelativeLayout) findView(view, R.id.recommend_company_relative);
        companyLayout.setOnClickListener(this);
        categoryLayout = (RelativeLayout) findView(view, R.id.marquee_view_relative);
        goodsBanner = (BannerView) findView(view, R.id.supply_banner_view);
        brandBanner = (BannerView) findView(view, R.id.demand_banner_view);
        emptyBannerImage1 = (ImageView) findView(view, R.id.supply_nodata_image);
        emptyBannerImage2 = (ImageView) findView(view, R.id.demand_nodata_image);
        marketLayout = (RelativeLayout) findView(view, R.id.supply_demand_more_relative);
        marketLayout.setOnClickListener(this);
        bannerCard = (CardView) findView(view, R.id.banner_card_view);
        flashSaleCard = (CardView) findView(view, R.id.panic_buying_cardview);
        panicBuyingLayout = (RelativeLayout) findView(view, R.id.relative_panic_buying_more);
        flashSaleList = (RecyclerView) findView(view, R.id.recycler_view_panic_buying);
        LinearLayoutManager flashSaleManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        flashSaleList.setLayoutManager(flashSaleManager);
        // ItemSpacingDecoration reads its gap from the map under the SPACE key: 10 dp here and for
        // the store row, 16 dp for the menu strip.
        HashMap<String, Integer> flashSaleSpacing = new HashMap<>();
        flashSaleSpacing.put(ItemSpacingDecoration.SPACE, DensityUtil.dpToPx(getContext(), 10));
        flashSaleList.addItemDecoration(new ItemSpacingDecoration(flashSaleSpacing));
        newGoodsLayout = (RelativeLayout) findView(view, R.id.relative_new_goods);
        checkCategoryLayout = (RelativeLayout) findView(view, R.id.relative_check_goods);
        newGoodsLayout.setOnClickListener(this);
        checkCategoryLayout.setOnClickListener(this);
        countdownLayout = (RelativeLayout) findView(view, R.id.seckill_time_relative);
        featuredCardLayout = (RelativeLayout) findView(view, R.id.cost_performance01);
        hotGoodsCard = (RelativeLayout) findView(view, R.id.cost_performance02);
        sessionTitleText = (TextView) findView(view, R.id.time_tv_tag);
        venueText = (TextView) findView(view, R.id.time_start_tv);
        hourText = (TextView) findView(view, R.id.time_hour_tv);
        minuteText = (TextView) findView(view, R.id.time_minute_tv);
        secondText = (TextView) findView(view, R.id.time_second_tv);
        hotGoodsLayout = (RelativeLayout) findView(view, R.id.optimization_image_relative);
        hotGoodsContent = (LinearLayout) findView(view, R.id.optimization_price_relative);
        hotGoodsEmptyLayout = (LinearLayout) findView(view, R.id.optimization_comming_soon_linear);
        hotGoodsImage1 = (ZQImageViewRoundOval) findView(view, R.id.optimization_image01);
        hotGoodsImage2 = (ZQImageViewRoundOval) findView(view, R.id.optimization_image02);
        // The same round type and radius of 20 are applied to all four goods images, and each one
        // routes taps to onClick by its id.
        hotGoodsImage1.setType(1);
        hotGoodsImage1.setRoundRadius(20);
        hotGoodsImage2.setType(1);
        hotGoodsImage2.setRoundRadius(20);
        hotGoodsImage1.setOnClickListener(this);
        hotGoodsImage2.setOnClickListener(this);
        featuredLayout = (RelativeLayout) findView(view, R.id.new_goods_image_relative);
        featuredContent = (LinearLayout) findView(view, R.id.news_goods_price_relative);
        featuredEmptyLayout = (LinearLayout) findView(view, R.id.new_goods_comming_soon_linear);
        featuredImage1 = (ZQImageViewRoundOval) findView(view, R.id.new_goods_first_image01);
        featuredImage2 = (ZQImageViewRoundOval) findView(view, R.id.new_goods_first_image02);
        featuredImage1.setType(1);
        featuredImage1.setRoundRadius(20);
        featuredImage2.setType(1);
        featuredImage2.setRoundRadius(20);
        featuredImage1.setOnClickListener(this);
        featuredImage2.setOnClickListener(this);
        // Four square slots fit across the value from ScreenUtils.getScreenWidth after 12 dp on each side and six 10 dp
        // gaps. Example: 1080 px at 3x density gives (1080 - 72 - 180) / 4 = 207 px per side.
        int itemWidth = (ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 12) * 2 - DensityUtil.dpToPx(getContext(), 10) * 6) / 4;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) featuredImage1.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        featuredImage1.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams featuredImage2Params = (RelativeLayout.LayoutParams) featuredImage2.getLayoutParams();
        featuredImage2Params.width = itemWidth;
        featuredImage2Params.height = itemWidth;
        featuredImage2.setLayoutParams(featuredImage2Params);
        RelativeLayout.LayoutParams hotImage1Params = (RelativeLayout.LayoutParams) hotGoodsImage1.getLayoutParams();
        hotImage1Params.width = itemWidth;
        hotImage1Params.height = itemWidth;
        hotGoodsImage1.setLayoutParams(hotImage1Params);
        RelativeLayout.LayoutParams hotImage2Params = (RelativeLayout.LayoutParams) hotGoodsImage2.getLayoutParams();
        hotImage2Params.width = itemWidth;
        hotImage2Params.height = itemWidth;
        hotGoodsImage2.setLayoutParams(hotImage2Params);
        featuredName1 = (TextView) findView(view, R.id.new_goods_price_tv01);
        featuredName2 = (TextView) findView(view, R.id.new_goods_price_tv02);
        featuredPrice1 = (TextView) findView(view, R.id.new_goods_origianl_price_tv01);
        featuredPrice2 = (TextView) findView(view, R.id.new_goods_origianl_price_tv02);
        hotName1 = (TextView) findView(view, R.id.optimization_price_tv01);
        hotName2 = (TextView) findView(view, R.id.optimization_price_tv02);
        hotPrice1 = (TextView) findView(view, R.id.optimization_origianl_price_tv01);
        hotPrice2 = (TextView) findView(view, R.id.optimization_origianl_price_tv02);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(layoutManager);
        HashMap<String, Integer> categorySpacing = new HashMap<>();
        categorySpacing.put(ItemSpacingDecoration.SPACE, DensityUtil.dpToPx(getPageContext(), 16));
        categoryList.addItemDecoration(new ItemSpacingDecoration(categorySpacing));
        categoryList.addOnScrollListener(new ScrollTranslateListener(this));
        // setupWithViewPager comes first so the TabLayout builds its tabs from the adapter
        // attached below. getTabAt(i) only returns tabs after that adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        tabTitles = new String[]{"发现好货", "猜你喜欢", "浏览过的商品"};
        tabFragments = new ArrayList<>();
        // Each tab fragment receives its title and index as arguments. The order of this list is
        // the tab order that onResume, updateSelectedTab and scrollHeader index into.
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles[i]);
            bundle.putInt("index", i);
            HomeGoodsTabFragment fragment = (HomeGoodsTabFragment) Fragment.instantiate(getContext(), HomeGoodsTabFragment.class.getName(), bundle);
            tabFragments.add(fragment);
        }
        ComplaintsPagerAdapter adapter = new ComplaintsPagerAdapter(getChildFragmentManager(), getContext(), tabFragments, tabTitles);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the tab count keeps all three pages from being destroyed
        // when the user swipes between them.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // The first tab is styled by hand, with the same third-of-width size and first background
        // drawable that updateSelectedTab would use, because selecting the tab that is already
        // current does not count as a selection change.
        tabLayout.getTabAt(0).select();
        View customView = tabLayout.getTabAt(0).getCustomView();
        RelativeLayout tabRoot = customView.findViewById(R.id.relative_bg);
        ((TextView) customView.findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.color_car4s_choose_address_adapter));
        ((ImageView) customView.findViewById(R.id.indicator_image)).setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams tabRootParams = tabRoot.getLayoutParams();
        tabRootParams.width = ScreenUtils.getScreenWidth(getContext()) / 3;
        tabRoot.setLayoutParams(tabRootParams);
        tabRoot.setBackgroundResource(R.drawable.ic_home_fragment_3);
        resetPersonalData();
        //未登录时点击浏览记录标签跳转登录
        tabLayout.getTabAt(2).getCustomView().setOnTouchListener((v, event) -> {
            // Returning true consumes the touch, so the history tab cannot be selected while
            // logged out. Logged-in touches return false and pass through.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !UserUtils.isLoggedIn(getContext())) {
                ActivityNavigator.start(getContext(), LoginActivity.class);
                return true;
            }
            return false;
        });

        LinearLayoutManager storeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        storeList.setLayoutManager(storeManager);
        HashMap<String, Integer> storeSpacing = new HashMap<>();
        storeSpacing.put(ItemSpacingDecoration.SPACE, DensityUtil.dpToPx(getContext(), 10));
        storeList.addItemDecoration(new ItemSpacingDecoration(storeSpacing));

        // The tools card starts hidden, and its tint is still updated by the banner colour code.
        updateCard = view.findViewById(R.id.vin_card_view);
        sellLayout = view.findViewById(R.id.linear_to_vin);
        loginLayout = view.findViewById(R.id.linear_camera_vin);
        vinLayout = view.findViewById(R.id.vin_linear);
        signInLayout = view.findViewById(R.id.sign_linear);
        versionLayout = view.findViewById(R.id.change_linear);
        updateCard.setVisibility(View.GONE);

        entryIcon1 = view.findViewById(R.id.iv_home_quick_01);
        entryIcon2 = view.findViewById(R.id.iv_home_quick_02);
        entryIcon3 = view.findViewById(R.id.iv_home_quick_03);
        entryIcon4 = view.findViewById(R.id.iv_home_quick_04);
        LinearLayout entryLayout = view.findViewById(R.id.linear_quick);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) entryLayout.getLayoutParams();
        // The entry strip height scales with the value from ScreenUtils.getScreenWidth minus 24 dp, by a fixed ratio,
        // so its proportions hold across screens.
        params.height = (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 24)) * 0.3988604F);
        entryLayout.setLayoutParams(params);
        /**动态设置宽度*/
        int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
        int lateralPadding = DensityUtil.dpToPx(getPageContext(), 12);
        int cardWidth = screenWidth - lateralPadding * 2;
        // Example: 1080 px at 3x density gives a padding of 36 px, a card width of 1008 px and a
        // card height of 1008 * 300 / 702 = 430 after integer division. The arc view then gets 430
        // + 153 = 583 px.
        int cardHeight = cardWidth * 300 / 702;
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = lateralPadding;
        cardParams.topMargin = DensityUtil.dpToPx(getContext(), 51);
        bannerCard.setLayoutParams(cardParams);
        RelativeLayout.LayoutParams arcParams = (RelativeLayout.LayoutParams) arcView.getLayoutParams();
        arcParams.height = cardHeight + DensityUtil.dpToPx(getContext(), 51);
        arcView.setLayoutParams(arcParams);
        return view;
    }

    @Override
    public void onPageLoad() {
        // Clears the base class top bar before the page builds, since the home header carries its
        // own search bar.
        getBaseTopLayout().removeAllViews();
        // Animations are created before initValues starts the first load, so the goods sections
        // find them ready.
        initAnimations();
        // the banner answer (message 0) writes its cache through prefs and then shows the page:
        // the values and the first load are set up while the page is loading
        initValues();
    }

    /**
     * Binds one goods slot: image, struck-through market price and sale price. The sale price goes
     * into the goodsName view. isAdded guards getString, which needs an attached fragment. A price
     * that is empty or exactly "0" blanks its text. setFlags replaces the paint's flags with
     * strike-through plus anti-alias.
     */
    final void bindHotGoods(String type, ZQImageViewRoundOval imageView, GoodsInfo item, TextView goodsName, TextView price) {
        if (isAdded()) {
            ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.ic_image_loader, item.getGoodsImg(), imageView);
            if (!TextUtils.isEmpty(item.getMarketPrice()) && !item.getMarketPrice().equals("0")) {
                price.setText(getString(R.string.shops_rmb) + item.getMarketPrice());
                //划线价
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                price.setText("");
            }
            if (!TextUtils.isEmpty(item.getSalePrice()) && !item.getSalePrice().equals("0")) {
                goodsName.setText(getString(R.string.shops_rmb) + item.getSalePrice());
            } else {
                goodsName.setText("");
            }
        }
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are not applied. initView and
     * updateSelectedTab set the tab width in code instead.
     */
    public View getTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_fragment_2, null);
        TextView title = tabView.findViewById(R.id.title_tv);
        title.setText(tabTitles[position]);
        return tabView;
    }

    /**
     * Pads values below 10 with one zero: 7 gives "07" and 12 gives "12".
     */
    String formatTwoDigits(long counter) {
        return counter < 10 ? "0" + counter : counter + "";
    }

    /**
     * Same binding as bindHotGoods, applied to the featured slots from showNewGoods.
     */
    final void bindFeaturedGoods(String type, ZQImageViewRoundOval imageView, GoodsInfo item, TextView goodsName, TextView price) {
        if (isAdded()) {
            ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.ic_image_loader, item.getGoodsImg(), imageView);
            if (!TextUtils.isEmpty(item.getMarketPrice()) && !item.getMarketPrice().equals("0")) {
                price.setText(getString(R.string.shops_rmb) + item.getMarketPrice());
                //划线价
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                price.setText("");
            }
            if (!TextUtils.isEmpty(item.getSalePrice()) && !item.getSalePrice().equals("0")) {
                goodsName.setText(getString(R.string.shops_rmb) + item.getSalePrice());
            } else {
                goodsName.setText("");
            }
        }
    }

    /**
     * Switches on msg.what, and first dismisses any open dialog. Most cases come in pairs: one
     * renders a section from already-parsed fields and saves its raw JSON, the other restores that
     * JSON from SharedPreferences and parses it. Section rendering checks dataLoaded, except for
     * flash-sale cases 16 and 17. The update cases 20 and 21 ignore it.
     */
    @Override
    public void processHandlerMsg(Message msg) {
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                //填充各部分内容
                SmartRefreshLayout refreshLayout = this.refreshLayout;
                // Stops a running pull-to-refresh spinner whether the banner answer succeeds or
                // fails.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    this.refreshLayout.finishRefresh();
                }
                advertResponse = new Advert(homeJson);
                // Code 100 marks a usable answer: it is cached and the page is shown. Otherwise
                // the cached copy is parsed without re-checking its code. With no cache, the page
                // moves to the failed state and dataLoaded is cleared.
                if (100 == advertResponse.getCode()) {
                    dataLoaded = true;
                    //缓存数据
                    bannerItems = advertResponse.fetchAdverts();
                    prefs.edit().putString(SpUtils.bannerCacheKey, homeJson).apply();
                    changeLoadState(LoadState.SUCCESS);
                    onHomeDataLoaded();
                } else {
                    homeJson = prefs.getString(SpUtils.bannerCacheKey, "");
                    if (!TextUtils.isEmpty(homeJson)) {
                        advertResponse = new Advert(homeJson);
                        bannerItems = advertResponse.fetchAdverts();
                        changeLoadState(LoadState.SUCCESS);
                        dataLoaded = true;
                        onHomeDataLoaded();
                    } else {
                        changeLoadState(LoadState.FAILED);
                        dataLoaded = false;
                    }
                }
                break;
            case 1:
                // Sends a MobclickAgent event keyed by login name and user id, cancels this app's
                // notifications, and clears the stored user info and login state. userInfo must be
                // non-null here.
                Map<String, Object> map = new HashMap<>();
                String lastPageName = UserUtils.getUserInfo(getPageContext(), "login_name");
                map.put("center_info", "home_page_" + lastPageName + "_" + userInfo.getUserId());
                MobclickAgent.onEventObject(getContext(), "center_info", map);

                NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                UserUtils.clearUserInfo(getContext());
                UserUtils.clearLoginState(getContext());
                break;
            case 2:
                if (dataLoaded) {
                    showNotices();
                }
                break;
            case 3:
                //没有公告信息
                if (dataLoaded) {
                    marquee.startWithText("欢迎来到星途汽车后市场交易平台,我们竭诚期待与您的合作!!!");
                }
                break;
            case 6:
                //更新菜单列表
                if (dataLoaded) {
                    showMenu();
                    prefs.edit().putString(SpUtils.categoryCacheKey, menuJson).apply();
                }
                break;
            case 7:
                // Restores the menu: menuItems is rebuilt from the stored JSON even before the
                // page loads, but only shown once dataLoaded is true.
                menuJson = prefs.getString(SpUtils.categoryCacheKey, "");
                if (!TextUtils.isEmpty(menuJson)) {
                    menuItems = new ModuleItem(menuJson).getModuleList();
                    if (dataLoaded) {
                        showMenu();
                    }
                }
                break;
            case 9:
                if (dataLoaded) {
                    prefs.edit().putString(SpUtils.hotGoodsCacheKey, recommendJson).apply();
                }
                break;
            case 10:
                recommendJson = prefs.getString(SpUtils.hotGoodsCacheKey, "");
                if (!TextUtils.isEmpty(recommendJson)) {
                    recommendItems = new GoodsInfo(recommendJson).getRecommendList();
                    boolean flag = dataLoaded;
                }
                break;
            case 11:
                if (dataLoaded) {
                    showNewGoods();
                    prefs.edit().putString(SpUtils.newGoodsCacheKey, featuredJson).apply();
                }
                break;
            case 12:
                featuredJson = prefs.getString(SpUtils.newGoodsCacheKey, "");
                if (!TextUtils.isEmpty(featuredJson)) {
                    featuredGoods = new GoodsInfo(featuredJson).getNewGoodsList();
                    if (dataLoaded) {
                        showNewGoods();
                    }
                }
                break;
            case 13:
                if (dataLoaded) {
                    showSupplyDemandBanners();
                    prefs.edit().putString(SpUtils.gongXuCacheKey, supplyDemandJson).apply();
                }
                break;
            case 14:
                supplyDemandJson = prefs.getString(SpUtils.gongXuCacheKey, "");
                // Unlike most restores, this one neither parses nor shows anything unless
                // dataLoaded is already true. Case 27 follows the same rule.
                if (!TextUtils.isEmpty(supplyDemandJson) && dataLoaded) {
                    sellingItem = new SupplyDemandList(supplyDemandJson);
                    showSupplyDemandBanners();
                }
                break;
            case 16:
                //更新爆品专场信息
                showFlashSale();
                // The flash sale is shown even before dataLoaded, but its JSON is only cached once
                // the page has loaded.
                if (dataLoaded) {
                    prefs.edit().putString(SpUtils.panicBuyingCacheKey, flashSaleJson).apply();
                }
                break;
            case 17:
                flashSaleJson = prefs.getString(SpUtils.panicBuyingCacheKey, "");
                if (!TextUtils.isEmpty(flashSaleJson)) {
                    flashSaleItems = new FlashSaleSession(flashSaleJson).getSessionList();
                    showFlashSale();
                }
                break;
            case 20:
                //无需更新
                updateMessageText.setVisibility(View.VISIBLE);
                updateIcon.setVisibility(View.GONE);
                updateMarquee.setVisibility(View.GONE);
                break;
            case 21:
                //有新版本,显示红点
                updateIcon.setVisibility(View.VISIBLE);
                updateMessageText.setVisibility(View.GONE);
                updateMarquee.setVisibility(View.VISIBLE);
                List<String> updateTips = new ArrayList<>();
                updateTips.add("有新版本");
                updateTips.add("点击下载");
                updateMarquee.startWithList(updateTips);
                // The current time is appended as a timestamp query value, so each download URL
                // differs.
                String targetUrl = updateInfo.getApkUrl() + "?timestamp=" + System.currentTimeMillis();
                UpdateAppBean config = new UpdateAppBean();
                config.setApkFileUrl(targetUrl);
                // The update is marked as forced only when mustUpdate is "1". The header layout
                // and the marquee items both open the same dialog with this config.
                config.setConstraint("1".equals(updateInfo.getMustUpdate()));
                config.setDelta(false);
                config.setUpdate("Yes");
                config.setNewVersion(updateInfo.getVersionName());
                config.setUpdateLog(updateInfo.getUpdateContent());
                updateShown = true;
                updateLayout.setOnClickListener(v -> apiHelper.showUpdateDialog(config, updateInfo, updateListener));
                updateMarquee.setOnItemClickListener((position, textView) -> apiHelper.showUpdateDialog(config, updateInfo, updateListener));
                break;
            case 24:
                // Stores recommendJson under readGoodsCacheKey. Case 25 reads that key back into
                // hotJson and hotItems.
                if (dataLoaded) {
                    prefs.edit().putString(SpUtils.readGoodsCacheKey, recommendJson).apply();
                }
                break;
            case 25:
                hotJson = prefs.getString(SpUtils.readGoodsCacheKey, "");
                if (!TextUtils.isEmpty(hotJson)) {
                    hotItems = new GoodsInfo(hotJson).getReadGoodsList();
                    boolean flag = dataLoaded;
                }
                break;
            case 26:
                if (dataLoaded) {
                    showStores();
                    prefs.edit().putString(SpUtils.companyCacheKey, categoryJson).apply();
                }
                break;
            case 27:
                categoryJson = prefs.getString(SpUtils.companyCacheKey, "");
                if (!TextUtils.isEmpty(categoryJson) && dataLoaded) {
                    categoryItems = new GoodsListParser(categoryJson).getBusinessList();
                    showStores();
                }
                break;
            case 28:
                if (dataLoaded) {
                    showHotGoods();
                    prefs.edit().putString(SpUtils.goodCheckCacheKey, hotGoodsJson).apply();
                }
                break;
            case 29:
                hotGoodsJson = prefs.getString(SpUtils.goodCheckCacheKey, "");
                if (!TextUtils.isEmpty(hotGoodsJson)) {
                    CategoryGoodsPage page = new CategoryGoodsPage(hotGoodsJson);
                    // The cached page must be parsed with parseData before getGoodsList returns
                    // its goods.
                    page.parseData();
                    hotGoodsList = page.getGoodsList();
                    if (dataLoaded) {
                        showHotGoods();
                    }
                }
                break;
            case 30:
                if (dataLoaded) {
                    showFoundGoods();
                    prefs.edit().putString(SpUtils.foundGoodsCacheKey, foundJson).apply();
                }
                break;
            case 31:
                foundJson = prefs.getString(SpUtils.foundGoodsCacheKey, "");
                if (!TextUtils.isEmpty(foundJson)) {
                    foundGoods = new GoodsSummary(foundJson).parseList();
                    if (dataLoaded) {
                        showFoundGoods();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onLoginLayoutClick() {
    }

    private void resetPersonalData() {
    }

    @Subscribe
    public void refreshHomePage(Flag flag) {
    }
}
